package app.auth2

import app.stream.UseCase
import data.remote.AuthService
import pl.zalsavan.stream.data.model.response.AccessTokenResponse

/**
 * Passes the refresh token through, and the token reply comes straight from the service.
 */
class RefreshTokenUseCase(private val authService: AuthService) : UseCase<AccessTokenResponse, RefreshTokenUseCase.Params>() {
    data class Params(val refreshToken: String)

    override suspend fun run(params: Params) = authService.refreshToken(
        refreshToken = params.refreshToken
    )
}
