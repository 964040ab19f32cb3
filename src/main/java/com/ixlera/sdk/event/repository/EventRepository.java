/*
 * Sending contract for events: a single event or a batch, each yielding an Observable of the raw
 * HTTP response.
 */
package com.ixlera.sdk.event.repository;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import com.ixlera.sdk.event.Event;

import java.util.List;

public interface EventRepository {

    Observable<Response<ResponseBody>> sendEvent(Event event);

    Observable<Response<ResponseBody>> sendBatch(List<Event> events);
}
