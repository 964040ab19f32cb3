/*
 * Reads device and host-app facts from the Android framework through Ixlera's application context.
 * The version lookups share getPackageInfo, which returns null when the package is not found, so
 * getVersionName then gives null and getVersionCode gives 0. DeviceProfile's fields are static
 * finals read once, when that nested class is first used, so later changes such as a new locale or
 * notification setting do not show in them.
 */
package com.ixlera.sdk.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.ixlera.sdk.core.Ixlera;

import java.util.Locale;

/**
 * What the SDK reports about the device and the host app.
 */
public class DeviceInfo {

    public static String getDeviceId() {
        return Settings.Secure.getString(Ixlera.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Point getScreenResolution() {
        DisplayMetrics metrics = Ixlera.getApplicationContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return 0L;
        }
        // From Android P the long version code is used; before it, the int versionCode field,
        // widened to long.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /** True when the user has restricted the app's background work. */
    public static boolean isBackgroundRestricted() {
        ActivityManager manager = (ActivityManager) Ixlera.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from Android P, so older versions, or a missing
        // ActivityManager, report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && manager != null && manager.isBackgroundRestricted();
    }

    private static PackageInfo getPackageInfo() {
        Context context = Ixlera.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class DeviceProfile {
        public static final String model = Build.MODEL;
        public static final String manufacturer = Build.MANUFACTURER;
        public static final String type = "android";
        public static final String os = "Android";
        public static final String osVersion = Build.VERSION.RELEASE;
        public static final String osLanguage = Locale.getDefault().toLanguageTag();
        /**
         * Read from Ixlera's application context when DeviceProfile is first loaded, so that
         * context must be available by then.
         */
        public static final boolean pushConsent =
                NotificationManagerCompat.from(Ixlera.getApplicationContext()).areNotificationsEnabled();
    }
}
