package com.talrevo.blw.model;

/**
 * A language the server has content for; code is what the app sends as language_code.
 */
public class Languages {
    private String id;
    private String name;
    private String code;
    private String is_default;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIs_default() {
        return is_default;
    }
}
