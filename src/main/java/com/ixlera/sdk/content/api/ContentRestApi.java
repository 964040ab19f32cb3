package com.ixlera.sdk.content.api;

import cg.e_2;

import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import gn.a_2;
import gn.f_2;
import gn.o_2;
import gn.s_2;
import gn.t_2;

import java.util.List;

/**
 * Api Definition
 */
public interface ContentRestApi {

    /**
     * Gets a document by its slug.
     *
     * @param slug: The slug is a unique identifier of the document.
     * @return Single with the document.
     */
    @f_2("schema-service/document/slug/{slug_name}")
    e_2<Object> getDocumentBySlug(@s_2("slug_name") String slug);

    /**
     * Gets a personalized recommendation for the customer.
     *
     * @param slug: The slug is a unique identifier of the recommendation.
     * @param requestBody: Recommendation request body.
     * @return Single with the RecommendationResponse.
     */
    @o_2("schema-service/document/slug/{slug_name}")
    e_2<RecommendationResponse> getRecommendation(@s_2("slug_name") String slug,
                                                  @a_2 RecommendationRequestBody requestBody);

    /**
     * Gets an array of document models in JSON.
     *
     * @param type: Document type.
     * @param typeValue: Document slug.
     * @param version: Document version.
     * @return Single with the list of documents.
     */
    @f_2("schema-service/document/{type}/{type_value}")
    e_2<List<Object>> getDocumentByType(@s_2("type") String type,
                                        @s_2("type_value") String typeValue,
                                        @t_2("version") String version);

    /**
     * Gets a ScreenView.
     *
     * @return Single with the ScreenViewResponse.
     */
    @f_2("schema-service/v2/screenViews/generate")
    e_2<ScreenViewResponse> getScreenView();
}
