/*
 * Carries a campaign as Gson reads it and builds the tracker params that push events send with it.
 */
package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.TrackerParams;

import java.io.Serializable;

/**
 * The Ixlera campaign a push or in-app message belongs to; its events carry these params.
 */
public class Campaign implements Serializable {

    @SerializedName("variant_id")
    private int variantId;
    @SerializedName("hash_id")
    private String hashId;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public int getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * All four fields go under camel-case keys. A missing variant_id leaves variantId at 0, which
     * is still added.
     */
    public TrackerParams buildParams() {
        return new TrackerParams.Builder()
                .add("campaignHashId", hashId)
                .add("variantId", variantId)
                .add("title", title)
                .add("type", type)
                .build();
    }
}
