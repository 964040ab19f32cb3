package com.ixlera.sdk.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kf.b_2;

public class ApiErrorBody implements Serializable {
    @b_2("error")
    private String error;

    @b_2("errorCode")
    private String errorCode;

    @b_2("errors")
    private List<ApiErrorCause> errors;

    @b_2("message")
    private String message;

    @b_2("path")
    private String path;

    @b_2("status")
    private int status;

    public String getError() {
        return error;
    }

    public List<ApiErrorCause> getErrorCauses() {
        // Never returns null. A missing "errors" array yields a new empty list, and changes to
        // that list do not reach this object.
        return errors == null ? new ArrayList<>() : errors;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

}
