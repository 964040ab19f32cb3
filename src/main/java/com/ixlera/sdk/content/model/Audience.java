package com.ixlera.sdk.content.model;

import java.util.List;

import kf.b_2;

/**
 * Model containing data about the audience.
 */
public class Audience {

    /**
     * Both values are copied into the screen.content tracking event as audienceIds and
     * audienceQuery.
     */
    @b_2("ids") private List<String> ids;
    @b_2("query") private String query;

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
