package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * Tells Ixlera who an anonymous client is (its email or custom id, in the params).
 */
public class RecognizeClientEvent extends Event {

    public RecognizeClientEvent(HashMap<String, Object> params) {
        super("client.recognize", "client.recognizeAnonymous", "Recognize anonymous client", params);
    }
}
