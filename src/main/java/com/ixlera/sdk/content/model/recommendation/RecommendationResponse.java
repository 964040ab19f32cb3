/*
 * Gson fills these fields from the response JSON by their serialized names; the getters only read
 * them back, so a key missing from the response leaves its field null.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Recommended items, each a JSON object as the schema defines it.
 */
public class RecommendationResponse {

    @SerializedName("name")
    private String name;
    @SerializedName("campaignId")
    private String campaignId;
    @SerializedName("items")
    private List<Map<String, Object>> items;

    public String getName() {
        return name;
    }

    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Each map is one item's JSON object as Gson read it, keyed by field name.
     */
    public List<Map<String, Object>> getItems() {
        return items;
    }
}
