package modules;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import pl.zalsavan.stream.R;

/**
 * The module of the OkHttp clients.
 */
public final class NetworkModule {

    /**
     * The common start of the API clients: the timeouts from the integer resources (milliseconds)
     * and a logging interceptor that logs nothing. Each caller adds its own interceptors.
     */
    public static OkHttpClient.Builder newClientBuilder(Resources resources) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .connectTimeout(resources.getInteger(R.integer.API_CONNECTION_TIMEOUT_MILLIS), TimeUnit.MILLISECONDS)
                .readTimeout(resources.getInteger(R.integer.API_READ_TIMEOUT_MILLIS), TimeUnit.MILLISECONDS)
                .writeTimeout(resources.getInteger(R.integer.API_WRITE_TIMEOUT_MILLIS), TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor);
    }
}
