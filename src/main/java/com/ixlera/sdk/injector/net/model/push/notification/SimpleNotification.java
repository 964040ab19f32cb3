/*
 * Serializable Gson model with an optional title and body; the has* checks are plain null tests,
 * so an empty string still counts as present.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SimpleNotification implements Serializable {

    @SerializedName("title")
    protected String title;
    @SerializedName("body")
    protected String body;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBody() {
        return body != null;
    }

    public boolean hasTitle() {
        return title != null;
    }
}
