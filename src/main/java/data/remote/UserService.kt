package data.remote

import app.auth.result.RegisterResult
import either.Either

/** The user API: account registration and password reset. */
interface UserService {
    suspend fun register(
        email: String,
        password: String,
        passwordRepeat: String,
        regulations: Boolean,
        newsletter: Boolean,
    ): Either<RegisterResult, Unit>

    suspend fun resetPassword(email: String): Either<RegisterResult, Unit>

    /** Registers a new account from the form. */
    suspend fun updateUser(
        email: String,
        firstPassword: String,
        secondPassword: String,
        termsOfUse: Boolean,
        newsletter: Boolean,
    ): Either<RegisterResult, Unit> = register(email, firstPassword, secondPassword, termsOfUse, newsletter)

    /** Asks for a password-reset link for the account with this e-mail. */
    suspend fun getUserByEmail(email: String): Either<RegisterResult, Unit> = resetPassword(email)
}
