package com.gemius.sdk.audience.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.gemius.sdk.Config;

import java.util.Map;

/**
 * Helpers of the audience and Netpanel queues.
 */
public final class AudienceSupport {

    private AudienceSupport() {
    }

    /** Where both queues keep their state. */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("gemius_audience", Context.MODE_PRIVATE);
    }

    public static void appendParams(Uri.Builder builder, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    /** Names the app in the user agent: " app/version". */
    public static String userAgentSuffix(Context context) {
        String name = Config.getAppName() != null ? Config.getAppName() : context.getPackageName();
        return " " + name + (Config.getAppVersion() != null ? "/" + Config.getAppVersion() : "");
    }
}
