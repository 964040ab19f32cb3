package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push action: its type and its item (the URL or deep link).
 */
public class Action implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("item")
    private String item;

    public ActionType getType() {
        return ActionType.getByType(type);
    }

    public String getItem() {
        return item;
    }
}
