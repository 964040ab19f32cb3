/*
 * Gson mapping of one cause in an error response: the field it refers to, a numeric code, a
 * message and the rejected value as a string.
 */
package com.ixlera.sdk.error;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ApiErrorCause implements Serializable {
    @SerializedName("field")
    private String field;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("rejectedValue")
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
