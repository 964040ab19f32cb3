/*
 * Static checks of device state, read fresh on every call.
 */
package com.gemius.sdk.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

public final class Utils {

    private Utils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager counts as offline.
        if (manager == null) return false;
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** From 0 to 1; -1 when unknown. */
    public static float getBatteryLevel(Context context) {
        // A null receiver returns the last sticky battery broadcast without registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return -1f;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level 45 of scale 100 gives 0.45, while a missing or negative level or a scale of 0 or
        // less gives -1.
        return level < 0 || scale <= 0 ? -1f : level / (float) scale;
    }
}
