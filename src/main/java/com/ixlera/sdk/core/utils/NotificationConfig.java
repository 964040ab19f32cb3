/*
 * Resolves the notification icon and icon color from the host app's manifest meta-data, and falls
 * back to the SDK's own resources when no value is set. Each getter reads the meta-data bundle
 * again through the SDK application context on every call.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

public class NotificationConfig {
    /**
     * Returns the app's manifest meta-data bundle, or null when the package lookup fails or the
     * manifest declares no meta-data.
     */
    private static Bundle readAppMetaData() {
        Context context = Ixlera.getApplicationContext();
        Bundle bundle = null;

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getApplicationInfo().packageName, PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    public static int getNotificationIconColor(){
        Bundle appMetaData = readAppMetaData();
        // Bundle.getInt returns 0 for a missing key, so an explicit value of 0 is treated the same
        // as no value and the default resource is returned.
        if (appMetaData != null && appMetaData.getInt("com.ixlera.sdk.messaging.notification_icon_color") != 0 ) {
            return appMetaData.getInt("com.ixlera.sdk.messaging.notification_icon_color");
        }
        return R.color.ixleraWhite;
    }

    public static int getNotificationIcon(){
        Bundle appMetaData = readAppMetaData();
        if (appMetaData != null && appMetaData.getInt("com.ixlera.sdk.messaging.notification_icon") != 0) {
            return appMetaData.getInt("com.ixlera.sdk.messaging.notification_icon");
        }
        return R.drawable.ixlera_ic_default_icon;
    }
}
