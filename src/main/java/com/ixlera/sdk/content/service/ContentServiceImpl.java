/*
 * Serves content requests through a single lazily created instance built on the default API
 * configuration. Each method first subscribes to mapper.getClientResult() and only then starts the
 * matching ContentRestApi call on the inherited service, so every request waits for that step to
 * emit. The emitted ClientResult is never read; it only controls when the request runs.
 */
package com.ixlera.sdk.content.service;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import com.ixlera.sdk.client.internal.ClientResult;
import com.ixlera.sdk.content.api.ContentRestApi;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.service.ClientService;

import java.util.List;

/**
 * Internal implementation of {@link ContentService}.
 */
public class ContentServiceImpl extends ClientService<ContentRestApi> implements
        ContentService {

    /**
     * Holds the shared instance after the first getInstance call; the field is null until then.
     */
    private static ContentService instance;

    /**
     * Private, so code outside the class gets an instance only through getInstance.
     */
    private ContentServiceImpl() {
        super(DefaultApiConfig.getInstance(), ContentRestApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ContentService getInstance() {
        if (instance == null) {
            instance = new ContentServiceImpl();
        }
        return instance;
    }

    @Override
    public Observable<RecommendationResponse> getRecommendation(String slug,
                                                         RecommendationRequestBody requestBody) {
        // flatMap starts one getRecommendation call for each ClientResult emitted. If
        // getClientResult fails, no request is made and the error passes to the subscriber. The
        // other three methods follow the same pattern.
        return mapper.getClientResult()
                .flatMap(new Function<ClientResult, ObservableSource<RecommendationResponse>>() {
                    @Override
                    public ObservableSource<RecommendationResponse> apply(ClientResult clientResult) {
                        return service.getRecommendation(slug, requestBody);
                    }
                });
    }

    @Override
    public Observable<ScreenViewResponse> getScreenView() {
        return mapper.getClientResult()
                .flatMap(new Function<ClientResult, ObservableSource<ScreenViewResponse>>() {
                    @Override
                    public ObservableSource<ScreenViewResponse> apply(ClientResult clientResult) {
                        return service.getScreenView();
                    }
                });
    }

    @Override
    public Observable<Object> getDocumentBySlug(String slug) {
        return mapper.getClientResult()
                .flatMap(new Function<ClientResult, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(ClientResult clientResult) {
                        return service.getDocumentBySlug(slug);
                    }
                });
    }

    @Override
    public Observable<List<Object>> getDocumentByType(String type,
                                               String typeValue,
                                               String version) {
        return mapper.getClientResult()
                .flatMap(new Function<ClientResult, ObservableSource<List<Object>>>() {
                    @Override
                    public ObservableSource<List<Object>> apply(ClientResult clientResult) {
                        return service.getDocumentByType(type, typeValue, version);
                    }
                });
    }
}
