/*
 * Builds Retrofit clients backed by OkHttp with a shared interceptor chain, per-config timeouts
 * and certificate pinning. getInstance lazily creates one factory whose interceptor list is built
 * once from the session manager and reused for every client. Each createRetrofit call builds a
 * fresh OkHttpClient and Retrofit with Gson conversion and RxJava2 call adapting. The pinned hosts
 * come from the default config's base URL, not from the config passed in.
 */
package com.ixlera.sdk.core.net.client;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.client.session.ClientSessionManagerProvider;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.ApiConfig;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.interceptor.AuthorizationInterceptor;
import com.ixlera.sdk.core.net.interceptor.MobileInfoInterceptor;
import com.ixlera.sdk.core.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;


public class RetrofitClientFactory implements ApiClientFactory {

    /**
     * Built once per factory and shared by every OkHttpClient it creates.
     */
    private final List<Interceptor> interceptors;

    private static ApiClientFactory instance;

    private RetrofitClientFactory(final List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Order matters: OkHttp runs application interceptors in the order added, so authorization
     * headers and mobile info are already on the request when the logging interceptor, added only
     * in debug mode, prints it with full bodies.
     */
    private static List<Interceptor> createInterceptors(final ClientSessionManager sessionManager) {
        final List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new AuthorizationInterceptor(sessionManager, DefaultApiConfig.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());
        if (Ixlera.getIxleraDebugMode()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // log level
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(httpLoggingInterceptor);
        }
        return interceptors;
    }

    /**
     * Lazily creates the single factory on first call; later calls return the same instance, so
     * its interceptors keep the session manager seen at that first call.
     */
    public static ApiClientFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitClientFactory(createInterceptors(ClientSessionManagerProvider.getInstance()));
        }

        return instance;
    }

    /**
     * Returns the OkHttpClient used by createRetrofit; timeouts are read as seconds, and the write
     * timeout takes the read timeout value.
     */
    private OkHttpClient buildRetrofit(final ApiConfig apiConfig) {

        final CertificatePinner certificatePinner = createCertificatePinner();
        final OkHttpClient.Builder client = new OkHttpClient.Builder();

        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }

        client.connectTimeout(apiConfig.getConnectTimeout(), TimeUnit.SECONDS);
        client.readTimeout(apiConfig.getReadTimeout(), TimeUnit.SECONDS);
        client.connectTimeout(apiConfig.getConnectTimeout(), TimeUnit.SECONDS);
        client.writeTimeout(apiConfig.getReadTimeout(), TimeUnit.SECONDS);
        // certificate pinner of the client
        client.certificatePinner(certificatePinner);

        return client.build();
    }

    @Override
    public Retrofit createRetrofit(final ApiConfig apiConfig) {
        final OkHttpClient httpClient = buildRetrofit(apiConfig);
        final Retrofit.Builder bBuilder = new Retrofit.Builder();
        Objects.requireNonNull(httpClient, "client == null");
        bBuilder.client(httpClient);
        bBuilder.baseUrl(apiConfig.getBaseUrl());
        final Gson gson = DefaultApiConfig.getInstance().getGson();
        // Conversion needs the Gson from the default config; a null one fails here with a
        // NullPointerException before any client is returned.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        bBuilder.addConverterFactory(converterFactory);
        final RxJava2CallAdapterFactory xxxCallAdapterFactory = RxJava2CallAdapterFactory.create();
        bBuilder.addCallAdapterFactory(xxxCallAdapterFactory);
        return bBuilder.build();
    }

    /**
     * Chooses pins by the default config's base URL: an exact match on either of the two built-in
     * base URLs, trailing slash included, uses fixed pins for those hosts, while any other URL
     * pins each configured pin to the host that SystemUtils.cutUrl derives from that base URL.
     */
    private CertificatePinner createCertificatePinner() {
        final CertificatePinner.Builder builder = new CertificatePinner.Builder();
        final List<String> pins = Ixlera.settings.sdk.getSSLPinningPin();

        String pin;

        if(DefaultApiConfig.getInstance().getBaseUrl().equals("https://api.snrapi.com/") || DefaultApiConfig.getInstance().getBaseUrl().equals("https://api.ixlera.com/")) {
            builder.add("api.snrapi.com", "sha256/MyerC+GCAGg/R7Fi9zpAItZ/JI9ZDHWH2IZvxnZGS1Y=");
            builder.add("api.snrapi.com", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.add("api.snrapi.com", "sha256/poB6UDJ96dQZPltRFqcJPwbMmNXHWUQok7ems6bv20A=");
            builder.add("api.snrapi.com", "sha256/07oiLyivM7OtcJ+h0Bln7AvCLVSTUK6TnImv4U+/7MI=");
            builder.add("api.snrapi.com", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.add("api.snrapi.com", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");

            builder.add("api.ixlera.com", "sha256/T0nc5C6ln/VeABpATkq5Kem7+6oUP6z7/vzBV2L9nHs=");
            builder.add("api.ixlera.com", "sha256/nWD1NnlRezS0Aqu4QIjblBYaxhtYS+SucQrZD7O97B0=");
            builder.add("api.ixlera.com", "sha256/lriOyu9WY2pZOhiv3ShAIGJDigKdS+nKI6f/1clsAec=");
        } else {
            // With an empty pin list no pins are added and the pinner built is empty.
            for (String s : pins) {
                pin = s;
                builder.add(SystemUtils.cutUrl(DefaultApiConfig.getInstance().getBaseUrl()), pin);
            }
        }

        return builder.build();
    }
}
