package com.ixlera.sdk.core.net.client;

import cn.e0_2;

import com.google.gson.Gson;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.client.session.ClientSessionManagerProvider;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.ApiConfig;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.interceptor.AuthorizationInterceptor;
import com.ixlera.sdk.core.net.interceptor.MobileInfoInterceptor;
import com.ixlera.sdk.core.utils.SystemUtils;

import dn.h_2;

import hi.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ug.q_2;

import vh.f_2;
import vh.t_2;
import vh.w_2;

import wh.c_2;

/**
 * Cached factory that applies the shared interceptor list to every client it builds.
 */
public class RetrofitClientFactory implements ApiClientFactory {

    private final List<t_2> interceptors;

    private static ApiClientFactory instance;

    private RetrofitClientFactory(final List<t_2> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Interceptors go into the list in this order, and buildRetrofit registers them in list order.
     * Debug mode and the app id are read only here, so later changes do not reach the cached
     * instance.
     */
    private static List<t_2> createInterceptors(final ClientSessionManager sessionManager) {
        final List<t_2> interceptors = new ArrayList<>();
        interceptors.add(new AuthorizationInterceptor(sessionManager, DefaultApiConfig.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());
        if (Ixlera.getIxleraDebugMode()) {
            a_2 httpLoggingInterceptor = new a_2();
            // log level
            httpLoggingInterceptor.b = a_2.a_3.BODY;
            interceptors.add(httpLoggingInterceptor);
        }
        return interceptors;
    }

    public static ApiClientFactory getInstance() {
        if (instance == null) {
            // Built on first use and then reused. The session manager, API version and app id are
            // captured at that point.
            instance = new RetrofitClientFactory(createInterceptors(ClientSessionManagerProvider.getInstance()));
        }

        return instance;
    }

    /**
     * Each call builds a new client. Timeouts and cache duration come from apiConfig and are in
     * seconds.
     */
    private w_2 buildRetrofit(final ApiConfig apiConfig) {

        final f_2 certificatePinner = createCertificatePinner();
        final w_2.a_2 client = new w_2.a_2();

        for (t_2 interceptor : interceptors) {
            client.a(interceptor);
        }

        client.b(apiConfig.getConnectTimeout(), TimeUnit.SECONDS);
        client.s = c_2.b(apiConfig.getReadTimeout(), TimeUnit.SECONDS);
        client.b(apiConfig.getConnectTimeout(), TimeUnit.SECONDS);
        client.t = c_2.b(apiConfig.getCacheDuration(), TimeUnit.SECONDS);
        // certificate pinner of the client
        client.q = certificatePinner;

        return new w_2(client);
    }

    @Override
    public e0_2 createRetrofit(final ApiConfig apiConfig) {
        final w_2 httpClient = buildRetrofit(apiConfig);
        final e0_2.b_2 bBuilder = new e0_2.b_2();
        // Fails with "client == null" before a builder without a client can be built.
        Objects.requireNonNull(httpClient, "client == null");
        bBuilder.b = httpClient;
        bBuilder.a(apiConfig.getBaseUrl());
        final Gson gson = DefaultApiConfig.getInstance().getGson();
        // A null Gson from DefaultApiConfig stops the build with "gson == null" instead of
        // producing a client with no converter.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        final en.a_2 converterFactory = new en.a_2(gson);
        bBuilder.d.add(converterFactory);
        final h_2 xxxCallAdapterFactory = new h_2();
        bBuilder.e.add(xxxCallAdapterFactory);
        return bBuilder.b();
    }

    /**
     * Pins are chosen from DefaultApiConfig's base URL, not from the ApiConfig passed to
     * createRetrofit.
     */
    private f_2 createCertificatePinner() {
        final f_2.a_2 builder = new f_2.a_2();
        final List<String> pins = Ixlera.settings.sdk.getSSLPinningPin();

        String pin;

        if(DefaultApiConfig.getInstance().getBaseUrl().equals("https://api.snrapi.com/") || DefaultApiConfig.getInstance().getBaseUrl().equals("https://api.ixlera.com/")) {
            builder.a("api.snrapi.com", "sha256/MyerC+GCAGg/R7Fi9zpAItZ/JI9ZDHWH2IZvxnZGS1Y=");
            builder.a("api.snrapi.com", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.a("api.snrapi.com", "sha256/poB6UDJ96dQZPltRFqcJPwbMmNXHWUQok7ems6bv20A=");
            builder.a("api.snrapi.com", "sha256/07oiLyivM7OtcJ+h0Bln7AvCLVSTUK6TnImv4U+/7MI=");
            builder.a("api.snrapi.com", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.a("api.snrapi.com", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

            builder.a("api.ixlera.com", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.a("api.ixlera.com", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.a("api.ixlera.com", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");
        } else {
            // Configured pins are bound to the host that cutUrl takes from the base URL. An empty
            // list adds no pins, and a null list throws NullPointerException in the loop.
            for (String s : pins) {
                pin = s;
                builder.a(SystemUtils.cutUrl(DefaultApiConfig.getInstance().getBaseUrl()), pin);
            }
        }

        return new f_2(q_2.z0(builder.a), null);
    }
}
