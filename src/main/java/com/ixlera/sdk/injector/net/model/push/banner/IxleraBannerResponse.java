package com.ixlera.sdk.injector.net.model.push.banner;

import com.ixlera.sdk.injector.net.model.push.notification.ComplexNotification;

import kf.b_2;

/**
 * Push payload holder. contentAvailable stays false when the key is absent.
 */
public class IxleraBannerResponse {

    @b_2("data")
    private IxleraBanner data;

    @b_2("notification")
    private ComplexNotification notification;

    @b_2("contentAvailable")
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
