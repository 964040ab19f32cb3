package com.ixlera.sdk.content;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ixlera.sdk.content.model.DocumentsApiQuery;
import com.ixlera.sdk.content.model.ScreenViewResponse;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.service.ContentService;
import com.ixlera.sdk.content.service.ContentServiceImpl;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.client.SchedulerProvider;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;

import java.util.List;

/**
 * Api object used to make requests to retrieve documents and personalized recommendations
 */
public class ContentApi {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Variables and Constants //////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private ContentService service = ContentServiceImpl.getInstance();

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Default Methods //////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private SchedulerProvider schedulers;

    /**
     * schedulers must be non-null, because every request method reads both of its schedulers when
     * building its chain.
     */
    public ContentApi(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Methods //////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Gets a personalized recommendation for the customer.
     * @param slug: The slug is a unique identifier of the recommendation.
     * @param requestBody: Recommendation request body.
     * @return apiCall: Synchronous and asynchronous model for data communication.
     */
    public IDataApiCall<RecommendationResponse> getRecommendation(String slug,
                                                                  RecommendationRequestBody requestBody) {
        // The provider's subscribe scheduler is applied first, then its observe scheduler. The
        // other request methods here repeat this pattern.
        Observable<RecommendationResponse> computationObs = service
                .getRecommendation(slug, requestBody)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler());

        return new BasicDataApiCall<>(computationObs);
    }

    /**
     * Gets a document by its slug.
     * @param slug: The slug is a unique identifier of the document.
     * @return apiCall: Synchronous and asynchronous model for data communication.
     */
    public IDataApiCall<Object> getDocumentBySlug(String slug) {
        Observable<Object> computationObs = service
                .getDocumentBySlug(slug)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler());

        return new BasicDataApiCall<>(computationObs);
    }

    /**
     * Gets an array of document models in JSON.
     * @param requestBody: The documentsApiQuery defines the value, type and version of the requested document.
     * @return apiCall: Synchronous and asynchronous model for data communication.
     */
    public IDataApiCall<List<Object>> getDocumentByType(DocumentsApiQuery requestBody) {
        // requestBody and its type must be non-null. The type is passed on in its getPathType
        // form, not as the enum itself.
        Observable<List<Object>> computationObs = service
                .getDocumentByType(requestBody.type.getPathType(),
                        requestBody.typeValue,
                        requestBody.version)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler());

        return new BasicDataApiCall<>(computationObs);
    }

    /**
     * Gets a screen view through Content API.
     * @return apiCall: Synchronous and asynchronous model for data communication.
     */
    public IDataApiCall<ScreenViewResponse> getScreenView() {
        Observable<ScreenViewResponse> computationObs = service
                .getScreenView()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler());

        // Tracks every received screen view and passes it on unchanged
        Function<ScreenViewResponse, ScreenViewResponse> trackingFunction = screenView -> {
            // Tracking runs before the value is returned. If trackScreenView throws, for example
            // on a null audience, this screen view is not returned.
            trackScreenView(screenView);
            return screenView;
        };

        return new BasicDataApiCall<>(computationObs.map(trackingFunction));
    }

    /**
     * Tracks a client side screen view action.
     * @param screenViewResponse: Content API ScreenView response.
     */
    private void trackScreenView(ScreenViewResponse screenViewResponse) {
        // getAudience() must be non-null, or building these params throws NullPointerException.
        // The response id is sent as viewId, and a null priority is passed on as null.
        CustomEvent customEvent = new CustomEvent(
                "screen.content",
                "screen.content",
                new TrackerParams.Builder()
                        .add("audienceIds", screenViewResponse.getAudience().getIds())
                        .add("audienceQuery", screenViewResponse.getAudience().getQuery())
                        .add("viewId", screenViewResponse.getId())
                        .add("name", screenViewResponse.getName())
                        .add("priority", screenViewResponse.getPriority())
                        .add("version", screenViewResponse.getVersion())
                        .build());

        // Sent once for each screen view that reaches the tracking function in getScreenView.
        Tracker.send(customEvent);
    }
}
