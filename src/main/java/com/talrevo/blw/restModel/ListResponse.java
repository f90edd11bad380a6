package com.talrevo.blw.restModel;

import java.util.ArrayList;

/**
 * Server answer holding a list: flag tells success, message explains a failure.
 */
public class ListResponse<T> {
    private boolean flag;
    private String message;
    private ArrayList<T> data;

    public boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getData() {
        return data;
    }
}
