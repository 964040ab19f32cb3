package com.ixlera.sdk.core.net.interceptor;

import android.os.Build;

import vh.c0_2;
import vh.t_2;
import vh.y_2;

/**
 * Adds a "Mobile-Info" header describing the device to every request.
 */
public class MobileInfoInterceptor implements t_2 {

    private final String mobileInfo;

    public MobileInfoInterceptor() {
        // Built once per instance, with ";" between fields in this order: platform, SDK_INT,
        // INCREMENTAL, RELEASE, MODEL, MANUFACTURER, SDK version. On API 34 this begins
        // "android;34;".
        mobileInfo = "android;" + Build.VERSION.SDK_INT + ";" +
                Build.VERSION.INCREMENTAL + ";" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + Build.MANUFACTURER + ";4.1.0";
    }

    private y_2 addMobileInfo(final y_2 request) {
        y_2.a_2 newRequestMultipart = new y_2.a_2(request);
        newRequestMultipart.d("Mobile-Info", mobileInfo);
        return newRequestMultipart.b();
    }

    @Override
    public c0_2 intercept(final a_2 chain) {
        return chain.a(addMobileInfo(chain.k()));
    }
}
