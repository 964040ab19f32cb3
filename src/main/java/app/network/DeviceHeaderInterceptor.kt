/*
 * Appends the device identifier as a "device" query parameter to each outgoing request URL before
 * passing the request on.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeaderInterceptor(private val deviceId: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.run {
            val request = request()
            val newUrl = request.url.newBuilder()
                .apply {
                    // addQueryParameter appends rather than replaces, so a URL that already has a
                    // device parameter ends up with two of them.
                    addQueryParameter("device", deviceId)
                }
                .build()
            val outRequest = request.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(outRequest)
        }
    }
}
