package com.ixlera.sdk.injector.receiver;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started over the action's target when an Ixlera notification is tapped (Android 12 and later):
 * tracks the click and closes at once.
 */
public class NotificationOpenedReceiver extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushEvents.send(getIntent(), PushEvents.CLICK);
        finish();
    }
}
