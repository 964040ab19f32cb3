package com.ixlera.sdk.injector.net.model.push.model;

import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;

import kf.JsonKey;

/**
 * Fields stay as the raw strings from the payload.
 */
public class IxleraData {

    @JsonKey("contentType")
    protected String contentType;

    @JsonKey("issuer")
    protected String issuer;

    @JsonKey("messageType")
    protected String messageType;

    /**
     * The string is mapped to a ContentType on every call, so an unrecognised value gets whatever
     * getByType returns.
     */
    public ContentType getContentType() {
        return ContentType.getByType(contentType);
    }

    public String getIssuer() {
        return issuer;
    }

    /**
     * The string is mapped to a MessageType on every call, with no caching.
     */
    public MessageType getMessageType() {
        return MessageType.getByType(messageType);
    }

}
