package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

/**
 * Top-level push payload: the data block, an optional simple notification, and the
 * contentAvailable flag.
 */
public class IxleraPushResponse {

    @SerializedName("data")
    private IxleraPush data;
    @SerializedName("notification")
    private SimpleNotification notification;
    @SerializedName("contentAvailable")
    private boolean contentAvailable;

    /**
     * The data block is exposed only as IxleraData, so callers need a cast to read its content.
     */
    public IxleraData getData() {
        return data;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    /**
     * Any present "notification" block counts as a simple push, whatever the data block holds.
     */
    public boolean isSimplePush() {
        return notification != null;
    }

}
