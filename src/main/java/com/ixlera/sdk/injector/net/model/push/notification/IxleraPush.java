package com.ixlera.sdk.injector.net.model.push.notification;

import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import kf.JsonKey;

/**
 * Extends the shared data fields with the payload under "content".
 */
public class IxleraPush extends IxleraData {

    @JsonKey("content")
    private IxleraNotification content;

    /**
     * Returns the "content" object, exposed under the name getNotification.
     */
    public IxleraNotification getNotification() {
        return content;
    }

}
