package com.galteria.nixaaff.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.database.DataSetObserver;
import android.widget.ListAdapter;

import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Launch;
import standin.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentlistTest {

    @ClassRule
    public static final ExternalResource server = StubServer.rule();

    /** Opens the comments of a post as the quiz's comments button does, and waits for the answer. */
    private static ListAdapter comments(int postId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Commentlist.class);
        intent.putExtra("site_url", "http://comments.example/");
        intent.putExtra("post_id", postId);
        boolean[] changed = {false};
        // Registered as onCreate returns: the answer can only arrive once the main looper runs.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                ((Commentlist) activity).adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        changed[0] = true;
                    }
                });
            }

            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        Commentlist list = Robolectric.buildActivity(Commentlist.class, intent).setup().get();
        Launch.await(() -> changed[0]);
        return list.commentList.getAdapter();
    }

    @Test
    public void listsThePostsCommentsDecoded() throws Exception {
        ListAdapter adapter = comments(101);
        assertEquals(2, adapter.getCount());
        assertEquals("Ana", ((Map<?, ?>) adapter.getItem(0)).get("author"));
        assertEquals("Mercury is also the smallest planet.", ((Map<?, ?>) adapter.getItem(0)).get("content"));
        assertEquals("I picked Venus & got it wrong.", ((Map<?, ?>) adapter.getItem(1)).get("content"));
    }

    @Test
    public void aPostWithoutCommentsGivesAnEmptyList() throws Exception {
        assertEquals(0, comments(103).getCount());
    }
}
