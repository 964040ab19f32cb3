package com.ixlera.sdk.event.api;

import cg.e_2;

import cn.d0_2;

import com.ixlera.sdk.event.Event;

import gn.a_2;
import gn.o_2;

import java.util.List;

/**
 * A single event goes to the application-started endpoint, and a list goes to the batch endpoint.
 */
public interface EventApi {

    @o_2("v4/events/application-started")
    e_2<d0_2<vh.d0_2>> postApplicationStarted(@a_2 Event event);

    @o_2("v4/events/batch")
    e_2<d0_2<vh.d0_2>> postBatch(@a_2 List<Event> eventList);
}
