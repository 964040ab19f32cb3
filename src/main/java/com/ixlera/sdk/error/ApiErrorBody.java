/*
 * Gson mapping of the server's JSON error response. It holds the error text, error code, message,
 * request path, status and a list of per-field causes.
 */
package com.ixlera.sdk.error;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApiErrorBody implements Serializable {
    @SerializedName("error")
    private String error;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errors")
    private List<ApiErrorCause> errors;

    @SerializedName("message")
    private String message;

    @SerializedName("path")
    private String path;

    @SerializedName("status")
    private int status;

    public String getError() {
        return error;
    }

    /**
     * Returns a new empty list instead of null when the response had no errors array, so callers
     * can iterate without a null check.
     */
    public List<ApiErrorCause> getErrorCauses() {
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
