/*
 * One preparation step of a recipe, holding only its text.
 */
package com.talrevo.blw.model.Detail;

public class Directions {
    private String description;

    public String getDescription() {
        return description;
    }
}
