package com.talrevo.blw.model;

/**
 * A recipe category; is_free is "1" for a category open without a subscription.
 */
public class Categories {
    private String id;
    private String title;
    private String image_path;
    private String is_free;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getIs_free() {
        return is_free;
    }
}
