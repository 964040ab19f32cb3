/*
 * Holds a push payload's banner data, its notification part and the contentAvailable flag, as Gson
 * maps them.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.notification.ComplexNotification;

public class IxleraBannerResponse {

    @SerializedName("data")
    private IxleraBanner data;

    @SerializedName("notification")
    private ComplexNotification notification;

    /**
     * Keyed in camel case, unlike the snake_case keys elsewhere; stays false when the key is
     * absent.
     */
    @SerializedName("contentAvailable")
    private boolean contentAvailable;

    public IxleraBanner getData() {
        return data;
    }

    public ComplexNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable(){
        return contentAvailable;
    }
}
