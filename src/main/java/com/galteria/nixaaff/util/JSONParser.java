/*
 * Turns JSON arrays into lists of Category or Post models, one model per element in array order.
 * If any element breaks a required read, the whole call returns null instead of a partial list, so
 * callers must handle null as well as an empty list.
 */
package com.galteria.nixaaff.util;

import android.text.Html;
import android.util.Log;

import com.galteria.nixaaff.model.Category;
import com.galteria.nixaaff.model.Post;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private static final String TAG = "JSONParser";

    public static ArrayList<Category> parseCategories(JSONArray response) {
        ArrayList<Category> list = new ArrayList<Category>();

        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject source_cat = response.getJSONObject(i);
                Category category = new Category();
                category.setId(source_cat.getInt("id"));
                // Html.fromHtml decodes markup and entities in the name, so "News &amp; Views"
                // becomes "News & Views"; String.valueOf turns the result into a plain String.
                category.setName(String.valueOf(Html.fromHtml(source_cat.getString("name"))));
                list.add(category);
            }
        } catch (JSONException e) {
            Log.d(TAG, "----------------- Json Exception");
            e.printStackTrace();
            return null;
        }
        return list;
    }

    public static ArrayList<Post> parsePosts(JSONArray response) {
        ArrayList<Post> list = new ArrayList<Post>();
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject source_post = response.getJSONObject(i);
                Post post = new Post();
                // The title, content and excerpt objects are required, because getJSONObject
                // throws and aborts the whole parse; only their "rendered" strings fall back to
                // "N/A".
                post.setTitle(source_post.getJSONObject("title").optString("rendered", "N/A"));
                post.setDate(source_post.optString("date", "N/A"));
                post.setContent(source_post.getJSONObject("content").optString("rendered", "N/A"));
                post.setExcerpt(source_post.getJSONObject("excerpt").optString("rendered", "N/A"));
                // The author is read as text even if the JSON holds a number, with "N/A" when it
                // is absent.
                post.setAuthor(source_post.optString("author","N/A"));
                // A missing id becomes 0 instead of failing the parse.
                post.setId(source_post.optInt("id"));
                post.setUrl(source_post.optString("link"));

                // The featured image is optional: without it both image URLs stay unset, and with
                // it but lacking source_url both fall back to the shared default thumbnail.
                JSONObject featuredImg = source_post.optJSONObject("better_featured_image");
                if (featuredImg != null) {
                    post.setFeaturedImageUrl(featuredImg.optString("source_url", Config.DEFAULT_THUMBNAIL_URL));

                    post.setThumbnailUrl(featuredImg.optString("source_url", Config.DEFAULT_THUMBNAIL_URL));
                }

                list.add(post);
            }
        } catch (JSONException e) {
            Log.d(TAG, "----------------- Json Exception");
            Log.d(TAG, e.getMessage());
            return null;
        }
        return list;
    }


}
