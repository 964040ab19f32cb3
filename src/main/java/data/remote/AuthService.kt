package data.remote

import app.auth.result.RegisterResult
import either.Either
import pl.zalsavan.stream.data.model.response.AccessTokenResponse

/**
 * The auth server: sign-in with credentials, token refresh, and a check that an access token is
 * still accepted.
 */
interface AuthService {
    suspend fun login(email: String, password: String): Either<RegisterResult, AccessTokenResponse>

    suspend fun refreshToken(refreshToken: String): Either<RegisterResult, AccessTokenResponse>

    suspend fun checkAccessToken(accessToken: String): Either<RegisterResult, String>
}
