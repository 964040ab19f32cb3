package mapper

import app.auth.result.RegisterValidationError
import pl.zalsavan.stream.data.model.response.UserApiResponse

/**
 * The register form's errors from a user API reply: the form-level messages and each field's
 * messages, each list joined into one text; a field without messages has no error (null).
 */
fun mapRegisterValidationError(response: UserApiResponse): RegisterValidationError {
    val fields = response.data?.fields
    return RegisterValidationError(
        generalValidationErrorMessage = (response.data?.form?.error.orEmpty() + fields?.captcha.orEmpty()).joinOrNull(),
        loginErrorText = fields?.email.joinOrNull(),
        passErrorText = fields?.password.joinOrNull(),
        passRepeatErrorText = fields?.passwordRepeat.joinOrNull(),
        regulationsErrorText = (fields?.regulations.orEmpty() + fields?.regulationsSvod.orEmpty()).joinOrNull(),
    )
}

private fun List<String>?.joinOrNull(): String? = this?.takeIf { it.isNotEmpty() }?.joinToString()
