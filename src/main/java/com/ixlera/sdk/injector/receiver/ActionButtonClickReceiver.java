package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tap on a button of an Ixlera notification (before Android 12): tracked, then its action
 * opened.
 */
public class ActionButtonClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushEvents.send(intent, PushEvents.BUTTON_CLICK);
        PushEvents.open(context, intent);
    }
}
