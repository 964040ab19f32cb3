package app.auth2

import app.stream.UseCase
import data.remote.AuthService

/**
 * Passes the refresh token through, and the String result comes straight from the service.
 */
class RefreshTokenUseCase(private val authService: AuthService) : UseCase<String, RefreshTokenUseCase.Params>() {
    data class Params(val refreshToken: String)

    override suspend fun run(params: Params) = authService.refreshToken(
        refreshToken = params.refreshToken
    )
}
