package com.gemius.sdk.audience;

import android.content.Context;
import android.net.Uri;

import com.gemius.sdk.audience.internal.AudienceComponents;

/**
 * A Netpanel hit: one request to the collector.
 */
public class NetpanelEvent extends BaseEvent {

    public NetpanelEvent(Context context) {
        super(context);
    }

    /** None: the SDK's user agent is used. */
    public String getCustomUserAgent() {
        return null;
    }

    /** The full hit: the collector's address with the common and this event's parameters. */
    public Uri getHitUri(Context context) {
        Uri.Builder builder = getBaseHitUri().buildUpon();
        for (java.util.Map.Entry<String, String> entry : getCommonParams(context).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        for (java.util.Map.Entry<String, String> entry : getEventParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public void sendEvent() {
        AudienceComponents.getInstance(context).netpanelEventManager.addEvent(this);
    }
}
