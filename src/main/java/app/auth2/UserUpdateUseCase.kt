/*
 * Maps a registration form onto the user service's update call: email, both password entries,
 * terms acceptance and newsletter choice. It returns the resulting User.
 */
package app.auth2

import app.auth.RegistrationForm
import app.stream.UseCase
import data.remote.UserService

class UserUpdateUseCase(private val userService: UserService) : UseCase<User, RegistrationForm>() {

    override suspend fun run(params: RegistrationForm) = userService.updateUser(
        email = params.email,
        firstPassword = params.password,
        secondPassword = params.passwordRepeat,
        termsOfUse = params.acceptRegulations,
        newsletter = params.acceptNewsletter
    )

}
