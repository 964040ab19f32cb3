/*
 * Holds the registration form's field values; EMPTY has blank text fields and both consent flags
 * false.
 */
package app.auth

data class RegistrationForm(
    val email: String,
    val password: String,
    val passwordRepeat: String,
    val acceptRegulations: Boolean,
    val acceptNewsletter: Boolean
) {
    companion object {
        val EMPTY = RegistrationForm(
            email = "",
            password = "",
            passwordRepeat = "",
            acceptRegulations = false,
            acceptNewsletter = false
        )
    }
}
