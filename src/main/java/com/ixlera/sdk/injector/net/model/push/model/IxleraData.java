/*
 * Gson base model for push payloads that keeps contentType, issuer and messageType as raw strings.
 * The getters convert the two type strings to their enums through getByType on each call, and
 * IxleraPush extends this class.
 */
package com.ixlera.sdk.injector.net.model.push.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.ContentType;
import com.ixlera.sdk.injector.net.model.MessageType;

public class IxleraData {

    @SerializedName("contentType")
    protected String contentType;

    @SerializedName("issuer")
    protected String issuer;

    @SerializedName("messageType")
    protected String messageType;

    public ContentType getContentType() {
        return ContentType.getByType(contentType);
    }

    public String getIssuer() {
        return issuer;
    }

    public MessageType getMessageType() {
        return MessageType.getByType(messageType);
    }

}
