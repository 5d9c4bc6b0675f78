/*
 * Holds the three site base URLs and the category-list endpoints built from them. Each endpoint
 * ends with "parent=", so a caller appends a parent id, for example 5, to request that category's
 * children sorted by ascending id with only id and name.
 */
package com.galteria.nixaaff.util;

public class Config {
    public static final String BASE_URL = "https://newsportal.example/";
    public static final String BASE_URL_DISCUSS = "https://discuss.newsportal.example/";
    public static final String BASE_URL_QUIZ = "http://quiz.newsportal.example/";
    /**
     * These three endpoints are not final, so other code can reassign them at run time.
     */
    public static String CATEGORY_URL = BASE_URL+"wp-json/wp/v2/categories?order=asc&orderby=id&fields=id,name&parent=";
    public static String CATEGORY_URL_DISCUSS = BASE_URL_DISCUSS+"wp-json/wp/v2/categories?order=asc&orderby=id&fields=id,name&parent=";
    public static String CATEGORY_URL_QUIZ = BASE_URL_QUIZ+"wp-json/wp/v2/categories?order=asc&orderby=id&fields=id,name&parent=";
    /**
     * Shared fallback image for posts whose featured image has no source_url.
     */
    public static final String DEFAULT_THUMBNAIL_URL = BASE_URL + "wp-content/uploads/2018/04/no_img.png";
}
