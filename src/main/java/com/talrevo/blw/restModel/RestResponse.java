package com.talrevo.blw.restModel;

/**
 * Server answer holding one object: flag tells success, message explains a failure.
 */
public class RestResponse<T> {
    private boolean flag;
    private String message;
    private T data;

    public boolean getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
