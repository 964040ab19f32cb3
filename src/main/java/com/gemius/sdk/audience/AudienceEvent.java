package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.audience.internal.AudienceComponents;

/**
 * An audience hit (a screen view or an action); sent through the audience queue, which batches
 * hits and retries them until the collector takes them.
 */
public class AudienceEvent extends BaseEvent {

    public AudienceEvent(Context context) {
        super(context);
        AudienceConfig config = AudienceConfig.getSingleton();
        setHitCollectorHost(config.getHitCollectorHost());
        setScriptIdentifier(config.getScriptIdentifier());
    }

    @Override
    public void sendEvent() {
        AudienceComponents.getInstance(context).audienceEventManager.addEvent(this);
    }
}
