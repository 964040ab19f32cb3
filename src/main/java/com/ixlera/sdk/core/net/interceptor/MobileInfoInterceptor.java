/*
 * Tags every outgoing request with a Mobile-Info header describing the device and OS build.
 */
package com.ixlera.sdk.core.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import android.os.Build;

import java.io.IOException;

public class MobileInfoInterceptor implements Interceptor {

    private final String mobileInfo;

    /**
     * Built once at construction as semicolon-separated fields: platform, API level, incremental
     * build, release, model, manufacturer and a fixed trailing version, so on API level 30 it
     * starts with android;30;.
     */
    public MobileInfoInterceptor() {
        mobileInfo = "android;" + Build.VERSION.SDK_INT + ";" +
                Build.VERSION.INCREMENTAL + ";" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + Build.MANUFACTURER + ";4.1.0";
    }

    private Request addMobileInfo(final Request request) {
        Request.Builder newRequestMultipart = request.newBuilder();
        newRequestMultipart.header("Mobile-Info", mobileInfo);
        return newRequestMultipart.build();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        return chain.proceed(addMobileInfo(chain.request()));
    }
}
