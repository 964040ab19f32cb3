package com.ixlera.sdk.event.repository;

import cg.e_2;
import cg.f_2;

import cn.d0_2;

import com.ixlera.sdk.core.auth.TokenManager;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.service.ClientService;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.api.EventApi;

import java.util.List;

public class RemoteEventRepository extends ClientService<EventApi> implements EventRepository {

    private static EventRepository instance;

    /**
     * Created lazily on the first call, and every later call returns that same instance.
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
    public e_2<d0_2<vh.d0_2>> sendBatch(final List<Event> events) {
        // The POST is built only after the token step emits. The TokenManager itself is not passed
        // into the request.
        return mapper.getToken().c(new gg.c_2<TokenManager, f_2<? extends d0_2<vh.d0_2>>>() {
            @Override
            public f_2<? extends d0_2<vh.d0_2>> apply(TokenManager tokenManager) {
                return service.postBatch(events);
            }
        });
    }

    @Override
    public e_2<d0_2<vh.d0_2>> sendEvent(final Event event) {
        return mapper.getToken().c(new gg.c_2<TokenManager, f_2<? extends d0_2<vh.d0_2>>>() {
            @Override
            public f_2<? extends d0_2<vh.d0_2>> apply(TokenManager tokenManager) {
                // Always posts to the application-started endpoint, whatever the type of the given
                // event.
                return service.postApplicationStarted(event);
            }
        });
    }
}
