/*
 * Audience data inside a screen view, holding the matched audience ids and the query text.
 * ContentApi copies both into the screen view tracking event.
 */
package com.ixlera.sdk.content.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Model containing data about the audience.
 */
public class Audience {

    @SerializedName("ids") private List<String> ids;
    @SerializedName("query") private String query;

    public List<String> getIds() {
        return ids;
    }

    public String getQuery() {
        return query;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
