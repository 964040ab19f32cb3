/*
 * Sends events to the server through the EventApi service inherited from ClientService, which is
 * built with the default API config. Each call first subscribes to the inherited mapper's token
 * step and issues the POST only after that step emits. An error from the token step therefore ends
 * the stream without contacting the endpoint.
 */
package com.ixlera.sdk.event.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.Response;
import com.ixlera.sdk.client.auth.ClientToken;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.service.ClientService;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.api.EventApi;

import java.util.List;

public class RemoteEventRepository extends ClientService<EventApi> implements EventRepository {

    private static EventRepository instance;

    /**
     * Created lazily on the first call and returned for every later call.
     */
    public static EventRepository getInstance() {
        if (instance == null) {
            instance = new RemoteEventRepository();
        }
        return instance;
    }

    private RemoteEventRepository() {
        super(DefaultApiConfig.getInstance(), EventApi.class);
    }

    @Override
    public Observable<Response<ResponseBody>> sendBatch(final List<Event> events) {
        // The POST is built only after the token step emits. The token itself is not passed
        // into the request.
        return mapper.getToken().flatMap(new Function<ClientToken, ObservableSource<? extends Response<ResponseBody>>>() {
            @Override
            public ObservableSource<? extends Response<ResponseBody>> apply(ClientToken clientToken) {
                return service.postBatch(events);
            }
        });
    }

    @Override
    public Observable<Response<ResponseBody>> sendEvent(final Event event) {
        // Every single event is posted to the application-started endpoint, whatever its type,
        // once the token step emits.
        return mapper.getToken().flatMap(new Function<ClientToken, ObservableSource<? extends Response<ResponseBody>>>() {
            @Override
            public ObservableSource<? extends Response<ResponseBody>> apply(ClientToken clientToken) {
                return service.postApplicationStarted(event);
            }
        });
    }
}
