package com.galteria.nixaaff.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galteria.nixaaff.model.Category;
import com.galteria.nixaaff.model.Post;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    private static final String NO_IMG = "https://newsportal.example/wp-content/uploads/2018/04/no_img.png";

    @Test
    public void categoriesAreReadWithDecodedNamesOrNotAtAll() throws Exception {
        ArrayList<Category> list = JSONParser.parseCategories(new JSONArray(
                "[{\"id\":4,\"name\":\"Science &amp; Nature\"},{\"id\":9,\"name\":\"Sport\"}]"));
        assertEquals(2, list.size());
        assertEquals(4, list.get(0).getId());
        assertEquals("Science & Nature", list.get(0).getName());
        assertEquals(9, list.get(1).getId());

        assertNull(JSONParser.parseCategories(new JSONArray("[{\"id\":4,\"name\":\"A\"},{\"name\":\"B\"}]")));
    }

    @Test
    public void postsAreReadWithTheirFallbacks() throws Exception {
        ArrayList<Post> list = JSONParser.parsePosts(new JSONArray("["
                + "{\"id\":7,\"date\":\"2026-11-01T08:00:00\",\"author\":2,\"link\":\"https://newsportal.example/p7\","
                + "\"title\":{\"rendered\":\"T\"},\"content\":{\"rendered\":\"C\"},\"excerpt\":{\"rendered\":\"E\"},"
                + "\"better_featured_image\":{\"source_url\":\"https://newsportal.example/p7.png\"}},"
                + "{\"title\":{},\"content\":{},\"excerpt\":{},\"better_featured_image\":{}},"
                + "{\"title\":{},\"content\":{},\"excerpt\":{}}]"));
        Post full = list.get(0);
        assertEquals(7, full.getId());
        assertEquals("T", full.getTitle());
        assertEquals("C", full.getContent());
        assertEquals("E", full.getExcerpt());
        assertEquals("2026-11-01T08:00:00", full.getDate());
        assertEquals("2", full.getAuthor());
        assertEquals("https://newsportal.example/p7", full.getUrl());
        assertEquals("https://newsportal.example/p7.png", full.getFeaturedImageUrl());
        assertEquals("https://newsportal.example/p7.png", full.getThumbnailUrl());

        Post bare = list.get(1);
        assertEquals(0, bare.getId());
        assertEquals("N/A", bare.getTitle());
        assertEquals("N/A", bare.getContent());
        assertEquals("N/A", bare.getExcerpt());
        assertEquals("N/A", bare.getDate());
        assertEquals("N/A", bare.getAuthor());
        assertEquals(NO_IMG, bare.getFeaturedImageUrl());
        assertEquals(NO_IMG, bare.getThumbnailUrl());

        assertNull(list.get(2).getFeaturedImageUrl());
        assertNull(list.get(2).getThumbnailUrl());
    }

    @Test
    public void aPostWithoutItsExcerptFailsTheWholeBatch() throws Exception {
        assertNull(JSONParser.parsePosts(new JSONArray(
                "[{\"title\":{},\"content\":{},\"excerpt\":{}},{\"title\":{},\"content\":{}}]")));
    }

    @Test
    public void categoryTabsStartWithAllThenTheServersCategories() throws Exception {
        ArrayList<Category> list = JSONParserCategory.parseCategories(new JSONArray(
                "[{\"id\":4,\"name\":\"Science\",\"description\":\"Nature\"}]"));
        assertEquals(2, list.size());
        assertEquals(0, list.get(0).getId());
        assertEquals("All", list.get(0).getName());
        assertEquals(4, list.get(1).getId());
        assertEquals("Science", list.get(1).getName());
    }
}
