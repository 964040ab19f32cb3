/*
 * Wraps the auth service's login call as a use case: the email and password pass straight through,
 * and the access token response comes back unchanged.
 */
package app.auth2

import app.stream.UseCase
import data.remote.AuthService
import pl.zalsavan.stream.data.model.response.AccessTokenResponse

class LoginUseCase(private val authService: AuthService) : UseCase<AccessTokenResponse, LoginUseCase.Params>() {
    data class Params(val email: String, val password: String)

    override suspend fun run(params: Params) = authService.login(
        email = params.email,
        password = params.password
    )
}
