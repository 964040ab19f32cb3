/*
 * Adds a precomputed HTTP Basic Authorization header to every request passing through the OkHttp
 * chain.
 */
package app.network

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.ByteString

class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    /**
     * Joins user and password with a colon, encodes the result as ISO-8859-1 bytes and then as
     * Base64 once, so each request reuses the cached string.
     */
    private val authorizationHeader = "Basic ${ByteString.of(*"$user:$password".toByteArray(Charset.forName("ISO-8859-1"))).base64()}"

    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        proceed(
            request().newBuilder()
                .apply {
                    addHeader("Authorization", authorizationHeader)
                }
                .build()
        )
    }
}
