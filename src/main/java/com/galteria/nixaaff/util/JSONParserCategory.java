/*
 * Builds a category list whose first entry is a synthetic category with id 0, named from the
 * tab_all string resource, followed by one Category per JSON element carrying id, name and
 * description in array order. Any element missing a field makes the call return null, dropping the
 * synthetic entry too.
 */
package com.galteria.nixaaff.util;

import android.util.Log;

import com.galteria.nixaaff.R;
import com.galteria.nixaaff.app.AppController;
import com.galteria.nixaaff.model.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParserCategory {
    private static final String TAG = "JSONParser";

    public static ArrayList<Category> parseCategories(JSONArray response) {
        ArrayList<Category> list = new ArrayList<Category>();

        try {
            // Id 0 marks this built-in entry, which is added even when the response array is
            // empty, so a successful result is never empty.
            Category category = new Category();
            category.setId(0);
            category.setName(AppController.getInstance().getString(R.string.tab_all));
            list.add(category);

            // Each entry needs "id", "name" and "description", or the method returns null.
            for (int i = 0; i < response.length(); i++) {
                JSONObject source_cat = response.getJSONObject(i);
                // This log line already reads name and id, so a missing field throws here, before
                // the entry is built.
                Log.d(TAG, "Parsing " + source_cat.getString("name") + ", ID " + source_cat.getInt("id"));
                // A fresh object per element keeps each list entry distinct instead of overwriting
                // the first one.
                category = new Category();
                category.setId(source_cat.getInt("id"));
                category.setName(source_cat.getString("name"));
                category.setDesc(source_cat.getString("description"));
                list.add(category);
            }
        } catch (JSONException e) {
            Log.d(TAG, "----------------- Json Exception");
            e.printStackTrace();
            return null;
        }
        return list;
    }

}
