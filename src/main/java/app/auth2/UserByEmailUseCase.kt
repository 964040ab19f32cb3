/*
 * Looks up a User through the user service, passing the given email straight through.
 */
package app.auth2

import app.stream.UseCase
import data.remote.UserService

class UserByEmailUseCase(private val userService: UserService) : UseCase<User, UserByEmailUseCase.Params>() {
    data class Params(val email: String)

    override suspend fun run(params: Params) = userService.getUserByEmail(
        email = params.email
    )

}
