// Part of the Firebase stand-ins, not of Firebase itself: what FCM's host (Google Play services)
// does for the app, which no device here has. It hands the app's messaging service a data message
// or a new registration token the way FCM does: an intent to the service that the app declares for
// com.google.firebase.MESSAGING_EVENT, started with its class named.
package com.google.firebase.standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Map;

public final class CloudMessaging {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private CloudMessaging() {
    }

    /** A data message arrives: each entry becomes an extra of the service's intent. */
    public static void deliver(Context context, Map<String, String> data) {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        start(context, intent);
    }

    /** The device got a new registration token. */
    public static void newToken(Context context, String token) {
        start(context, new Intent(ACTION_NEW_TOKEN).putExtra("token", token));
    }

    private static void start(Context context, Intent intent) {
        ResolveInfo service = context.getPackageManager()
                .resolveService(new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (service == null) {
            Log.e("FirebaseMessaging", "No service declared for " + ACTION_MESSAGING_EVENT);
            return;
        }
        intent.setClassName(context.getPackageName(), service.serviceInfo.name);
        context.startService(intent);
    }
}
