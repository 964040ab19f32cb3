/*
 * Push data payload: the IxleraData fields plus a content object deserialized as an
 * IxleraNotification and returned by getNotification.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

public class IxleraPush extends IxleraData {

    @SerializedName("content")
    private IxleraNotification content;

    public IxleraNotification getNotification() {
        return content;
    }

}
