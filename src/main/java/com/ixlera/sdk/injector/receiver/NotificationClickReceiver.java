package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on an Ixlera notification (before Android 12): the click is tracked and the action opened.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushEvents.send(intent, PushEvents.CLICK);
        PushEvents.open(context, intent);
    }
}
