package com.ixlera.sdk.error;

import java.io.Serializable;

import kf.b_2;

/**
 * Filled only by JSON mapping. EventService reads "field" to find the "list[n]" index of the
 * failed event.
 */
public class ApiErrorCause implements Serializable {
    @b_2("field")
    private String field;

    @b_2("code")
    private int code;

    @b_2("message")
    private String message;

    @b_2("rejectedValue")
    private String rejectedValue;

    public int getCode() {
        return code;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public String getRejectedValue() {
        return rejectedValue;
    }
}
