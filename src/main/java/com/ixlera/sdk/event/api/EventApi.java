/*
 * Retrofit endpoints relative to the configured base URL: one posts a single application-started
 * event, the other posts a list of events as one body.
 */
package com.ixlera.sdk.event.api;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.ixlera.sdk.event.Event;

import java.util.List;

public interface EventApi {

    @POST("v4/events/application-started")
    Observable<Response<ResponseBody>> postApplicationStarted(@Body Event event);

    @POST("v4/events/batch")
    Observable<Response<ResponseBody>> postBatch(@Body List<Event> eventList);
}
