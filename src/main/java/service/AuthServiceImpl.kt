/*
 * Calls the auth API for login, token refresh and token check. Each call goes through
 * safeAuthApiCall with toFailure as its error mapper, so callers get an Either of RegisterResult
 * or the reply. Login and refresh also hand the new access token to the composite analytics.
 * toFailure turns an error body into an AuthFailure whose message comes from the body or from a
 * string resource.
 */
package service

import android.content.res.Resources
import app.analytics2.CompositeAnalytics
import app.auth.result.RegisterResult
import com.squareup.moshi.Moshi
import data.remote.AuthService
import either.Either
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.model.AuthError
import pl.zalsavan.stream.data.model.AuthErrorJsonAdapter
import pl.zalsavan.stream.data.model.response.AccessTokenResponse
import repository.AuthRepository

class AuthServiceImpl(
    private val resources: Resources,
    private val api: AuthApiService,
    private val analytics: CompositeAnalytics,
) : AuthRepository(), AuthService {

    private val errorAdapter = AuthErrorJsonAdapter(Moshi.Builder().build())

    override suspend fun login(email: String, password: String): Either<RegisterResult, AccessTokenResponse> =
        safeAuthApiCall(
            apiCall = { api.login(email, password).also { analytics.setUserAccessToken(it.accessToken) } },
            errorMapper = ::toFailure,
        )

    override suspend fun refreshToken(refreshToken: String): Either<RegisterResult, AccessTokenResponse> =
        safeAuthApiCall(
            apiCall = { api.refreshToken(refreshToken).also { analytics.setUserAccessToken(it.accessToken) } },
            errorMapper = ::toFailure,
        )

    /**
     * The token is sent in the Access-Token header with a Bearer prefix. A success yields the
     * reply body read as text.
     */
    override suspend fun checkAccessToken(accessToken: String): Either<RegisterResult, String> =
        safeAuthApiCall(
            apiCall = { api.checkAccessToken("Bearer $accessToken").string() },
            errorMapper = ::toFailure,
        )

    /** An error body {error, message, hint}; one that cannot be read has no error code. */
    private fun toFailure(body: String): RegisterResult {
        // Any exception while parsing becomes null, so a malformed body still yields an
        // AuthFailure instead of throwing.
        val error: AuthError? = try {
            errorAdapter.fromJson(body)
        } catch (e: Exception) {
            null
        }
        val code = error?.error
        // Message order: the body's message, else the string resource for its error code, else the
        // default auth error string. For example, a body with a code but no message gets that
        // code's errorMessage resource.
        return RegisterResult.AuthFailure(
            error = code,
            message = error?.message ?: resources.getString(code?.errorMessage ?: R.string.auth_default_error_message),
        )
    }
}
