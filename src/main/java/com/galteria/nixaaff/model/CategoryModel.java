/*
 * Mutable holder for one category's name, image, sub-category id, description and post count. It
 * is filled either through the five-argument constructor or field by field with setters; the empty
 * constructor leaves the strings null and both ints at zero.
 */
package com.galteria.nixaaff.model;

public class CategoryModel {

    private String CategoryName;
    private String CategoryImage;
    private int sub_cat_id;
    private String CategoryDesc;
    private int postCount;

    public CategoryModel() {
    }


    public CategoryModel(String categoryName, String categoryImage, int sub_cat_id, String categoryDesc, int postCount) {
        this.CategoryName = categoryName;
        this.CategoryImage = categoryImage;
        this.sub_cat_id = sub_cat_id;
        this.CategoryDesc = categoryDesc;
        this.postCount = postCount;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.CategoryImage = categoryImage;
    }

    public int getSub_cat_id() {
        return sub_cat_id;
    }

    public void setSub_cat_id(int sub_cat_id) {
        this.sub_cat_id = sub_cat_id;
    }

    public String getCatgoryDesc() {
        return CategoryDesc;
    }

    public void setCatgoryDesc(String categoryDesc) {
        this.CategoryDesc = categoryDesc;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Unlike the other setters, returns the count it was just given, so a caller can store and use
     * the value in one expression.
     */
    public int setPostCount(int postCount){
        this.postCount = postCount;
        return postCount;
    }


}
