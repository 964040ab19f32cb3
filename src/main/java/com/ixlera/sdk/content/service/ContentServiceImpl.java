package com.ixlera.sdk.content.service;

import cg.e_2;
import cg.f_2;

import com.ixlera.sdk.client.internal.ClientResult;
import com.ixlera.sdk.content.api.ContentRestApi;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.service.ClientService;

import gg.c_2;

import java.util.List;

/**
 * Internal implementation of {@link ContentService}.
 */
public class ContentServiceImpl extends ClientService<ContentRestApi> implements
        ContentService {

    /**
     * A single instance is shared by every ContentApi, since ContentApi's field initializer calls
     * getInstance.
     */
    private static ContentService instance;

    /**
     * Private, so instances come only from getInstance. The configuration is whatever
     * DefaultApiConfig returns at first creation.
     */
    private ContentServiceImpl() {
        super(DefaultApiConfig.getInstance(), ContentRestApi.class);
    }

    public static ContentService getInstance() {
        if (instance == null) {
            instance = new ContentServiceImpl();
        }
        return instance;
    }

    @Override
    public e_2<RecommendationResponse> getRecommendation(String slug,
                                                         RecommendationRequestBody requestBody) {
        // The ClientResult passed in is never read. The request is built only from the captured
        // slug and requestBody.
        return mapper.getClientResult()
                .c(new c_2<ClientResult, f_2<RecommendationResponse>>() {
                    @Override
                    public f_2<RecommendationResponse> apply(ClientResult clientResult) {
                        return service.getRecommendation(slug, requestBody);
                    }
                });
    }

    @Override
    public e_2<ScreenViewResponse> getScreenView() {
        // Same pattern as getRecommendation; the ClientResult is ignored.
        return mapper.getClientResult()
                .c(new c_2<ClientResult, f_2<ScreenViewResponse>>() {
                    @Override
                    public f_2<ScreenViewResponse> apply(ClientResult clientResult) {
                        return service.getScreenView();
                    }
                });
    }

    @Override
    public e_2<Object> getDocumentBySlug(String slug) {
        // Same pattern as getRecommendation, using only the captured slug.
        return mapper.getClientResult()
                .c(new c_2<ClientResult, f_2<Object>>() {
                    @Override
                    public f_2<Object> apply(ClientResult clientResult) {
                        return service.getDocumentBySlug(slug);
                    }
                });
    }

    @Override
    public e_2<List<Object>> getDocumentByType(String type,
                                               String typeValue,
                                               String version) {
        // Same pattern as getRecommendation, forwarding type, typeValue and version unchanged.
        return mapper.getClientResult()
                .c(new c_2<ClientResult, f_2<List<Object>>>() {
                    @Override
                    public f_2<List<Object>> apply(ClientResult clientResult) {
                        return service.getDocumentByType(type, typeValue, version);
                    }
                });
    }
}
