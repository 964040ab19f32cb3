// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which is not
// served. There is no push service here: the token is one made on this device and kept in its
// preferences; as FCM does, a new token is also handed to the app's messaging service (onNewToken).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.CloudMessaging;
import com.google.firebase.standin.DefaultApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final Context context;
    private final SharedPreferences store;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
        store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    /** The default FirebaseApp's instance. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = DefaultApp.app();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** This device's registration token, made once and then kept. */
    public synchronized Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
            CloudMessaging.newToken(context, token);
        }
        return Tasks.forResult(token);
    }
}
