/*
 * Holds per-field registration error texts; each defaults to null, so a failure sets only the
 * fields it concerns.
 */
package app.auth.result

data class RegisterValidationError(
    val generalValidationErrorMessage: String? = null,
    val loginErrorText: String? = null,
    val passErrorText: String? = null,
    val passRepeatErrorText: String? = null,
    val regulationsErrorText: String? = null
)
