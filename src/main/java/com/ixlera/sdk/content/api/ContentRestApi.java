package com.ixlera.sdk.content.api;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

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
    @GET("schema-service/document/slug/{slug_name}")
    Observable<Object> getDocumentBySlug(@Path("slug_name") String slug);

    /**
     * Gets a personalized recommendation for the customer.
     *
     * @param slug: The slug is a unique identifier of the recommendation.
     * @param requestBody: Recommendation request body.
     * @return Single with the RecommendationResponse.
     */
    @POST("schema-service/document/slug/{slug_name}")
    Observable<RecommendationResponse> getRecommendation(@Path("slug_name") String slug,
                                                  @Body RecommendationRequestBody requestBody);

    /**
     * Gets an array of document models in JSON.
     *
     * @param type: Document type.
     * @param typeValue: Document slug.
     * @param version: Document version.
     * @return Single with the list of documents.
     */
    @GET("schema-service/document/{type}/{type_value}")
    Observable<List<Object>> getDocumentByType(@Path("type") String type,
                                        @Path("type_value") String typeValue,
                                        @Query("version") String version);

    /**
     * Gets a ScreenView.
     *
     * @return Single with the ScreenViewResponse.
     */
    @GET("schema-service/v2/screenViews/generate")
    Observable<ScreenViewResponse> getScreenView();
}
