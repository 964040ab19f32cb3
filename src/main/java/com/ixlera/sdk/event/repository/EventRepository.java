package com.ixlera.sdk.event.repository;

import cg.e_2;

import cn.d0_2;

import com.ixlera.sdk.event.Event;

import java.util.List;

/**
 * Sends either one event or a list of events as one batch.
 */
public interface EventRepository {

    e_2<d0_2<vh.d0_2>> sendEvent(Event event);

    e_2<d0_2<vh.d0_2>> sendBatch(List<Event> events);
}
