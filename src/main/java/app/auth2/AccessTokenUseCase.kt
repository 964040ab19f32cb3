/*
 * Checks an access token with the auth service and hands back the service's String reply as the
 * use case result.
 */
package app.auth2

import app.stream.UseCase
import data.remote.AuthService

class AccessTokenUseCase(private val authService: AuthService) : UseCase<String, AccessTokenUseCase.Params>() {
    data class Params(val accessToken: String)

    override suspend fun run(params: Params) = authService.checkAccessToken(
        accessToken = params.accessToken
    )
}
