package com.galteria.nixaaff.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galteria.nixaaff.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the comments of one post, read from the site's WordPress REST API: each comment's author
 * and its text.
 */
public class Commentlist extends AppCompatActivity {

    ListView commentList;
    ArrayList<Map<String, String>> comments = new ArrayList<Map<String, String>>();
    SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_list);
        commentList = (ListView) findViewById(R.id.commentList);
        adapter = new SimpleAdapter(this, comments, android.R.layout.simple_list_item_2,
                new String[]{"author", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        commentList.setAdapter(adapter);
        loadcomments(getIntent().getStringExtra("site_url"), getIntent().getIntExtra("post_id", 0));
    }

    private void loadcomments(String site_url, int post_id)
    {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = site_url + "wp-json/wp/v2/comments?post=" + post_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject comment = jsonArray.getJSONObject(i);
                        Map<String, String> row = new HashMap<String, String>();
                        row.put("author", comment.getString("author_name"));
                        // Comment text arrives as HTML, so it is decoded to plain text before display.
                        row.put("content", String.valueOf(Html.fromHtml(comment.getJSONObject("content").getString("rendered"))).trim());
                        comments.add(row);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Commentlist.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue.add(stringRequest);
    }
}
