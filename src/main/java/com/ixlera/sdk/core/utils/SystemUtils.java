package com.ixlera.sdk.core.utils;

import android.content.Intent;
import android.net.Uri;

import com.ixlera.sdk.core.Ixlera;

/**
 * Helpers for URLs and the intents a push action opens.
 */
public class SystemUtils {

    /** The host of a URL ("https://api.example.com/v4/" gives "api.example.com"). */
    public static String cutUrl(String url) {
        return Uri.parse(url).getHost();
    }

    /** Opens the deep link in the host app itself. */
    public static Intent createDeepLinkIntent(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(Ixlera.getApplicationContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Opens the URL in whatever app handles it (a browser). */
    public static Intent createOpenUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
