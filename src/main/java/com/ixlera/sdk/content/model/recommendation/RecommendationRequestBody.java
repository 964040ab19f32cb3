package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What recommendations are asked for: the item they relate to and the items to leave out.
 */
public class RecommendationRequestBody {

    @SerializedName("productId")
    private final String productId;
    @SerializedName("itemsExcluded")
    private final List<String> itemsExcluded;

    public RecommendationRequestBody(String productId, List<String> itemsExcluded) {
        this.productId = productId;
        this.itemsExcluded = itemsExcluded;
    }
}
