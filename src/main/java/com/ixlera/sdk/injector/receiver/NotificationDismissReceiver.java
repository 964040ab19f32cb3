/*
 * Records a push.cancel event when an Ixlera notification is swiped away.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An Ixlera notification swiped away: tracked.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sends nothing unless the intent carries a Campaign that has a title.
        PushEvents.send(intent, PushEvents.CANCEL);
    }
}
