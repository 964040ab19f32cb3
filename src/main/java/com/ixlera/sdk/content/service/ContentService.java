package com.ixlera.sdk.content.service;

import io.reactivex.Observable;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import java.util.List;

/**
 * Interface used to make requests to retrieve documents and personalized recommendations
 */
public interface ContentService {

    /**
     * Gets a document by its slug.
     * @param slug: The slug is a unique identifier of the document.
     * @return Single: Single<Object>.
     */
    Observable<Object> getDocumentBySlug(String slug);

    /**
     * Gets a personalized recommendation for the customer.
     * @param slug: The slug is a unique identifier of the recommendation.
     * @param requestBody: Recommendation request body.
     * @return Single: Single<RecommendationResponse>.
     */
    Observable<RecommendationResponse> getRecommendation(String slug, RecommendationRequestBody requestBody);

    /**
     * Gets an array of document models in JSON.
     * @param type: Document type.
     * @param typeValue: Document slug.
     * @param version: Document version.
     * @return Single: Single<List<Object>>.
     */
    Observable<List<Object>> getDocumentByType(String type, String typeValue, String version);

    /**
     * Gets a ScreenView.
     * @return Single: Single<ScreenViewResponse>.
     */
    Observable<ScreenViewResponse> getScreenView();
}
