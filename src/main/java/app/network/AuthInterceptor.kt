package app.network

import app.data.ValueFlowProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenProvider: ValueFlowProvider<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until the provider's flow emits its first token.
        val accessToken: String = runBlocking { tokenProvider.createFlow().first() }
        val request = chain.request().newBuilder()
            .apply {
                val accessTokenLength = accessToken.trim().length
                // A blank token (cleared tokens are stored as a space) sends the request without an
                // Access-Token header.
                if (accessTokenLength > 0) {
                    addHeader("Access-Token", "Bearer $accessToken")
                }
            }
            .build()
        return chain.proceed(request)
    }
}
