/*
 * Carries one recipe's text, flags, image path, ingredients and directions as parsed from the
 * server, and also serves as the OrmLite entity for the favourite table.
 */
package com.talrevo.blw.model.Detail;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * A recipe as the server sends it. The favourites table stores only its id.
 */
@DatabaseTable(tableName = "favourite")
public class CategoryDetail {
    /**
     * The only annotated field, so it is the table's sole column and its primary key. The other
     * fields exist only in memory.
     */
    @DatabaseField(id = true)
    private String id;
    private String title;
    private String summery;
    private String servings;
    private String time;
    private String is_popular;
    private String is_easy;
    private String is_veg;
    private String image_path;
    private ArrayList<Ingredients> ingredients;
    private ArrayList<Directions> directions;

    public String getId() {
        return id;
    }

    /**
     * The only setter, so a favourite row can be built from an id alone.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public String getServings() {
        return servings;
    }

    public String getTime() {
        return time;
    }

    public String getIs_popular() {
        return is_popular;
    }

    public String getIs_easy() {
        return is_easy;
    }

    public String getIs_veg() {
        return is_veg;
    }

    public String getImage_path() {
        return image_path;
    }

    public ArrayList<Ingredients> getIngredients() {
        return ingredients;
    }

    public ArrayList<Directions> getDirections() {
        return directions;
    }
}
