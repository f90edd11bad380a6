/*
 * One ingredient line of a recipe, holding only its name.
 */
package com.talrevo.blw.model.Detail;

public class Ingredients {
    private String name;

    public String getName() {
        return name;
    }
}
