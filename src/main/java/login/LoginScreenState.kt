/*
 * Holds the login screen's inputs, loading flag, per-field error texts and completion flag; EMPTY
 * is the starting value.
 */
package login

data class LoginScreenState(
  val inputLogin: String,
  val inputPassword: String,
  val isLoading: Boolean,
  val loginErrorText: String,
  val passwordErrorText: String,
  val loginActionCompleted: Boolean,
) {
  companion object {
    internal val EMPTY =
      LoginScreenState(
        inputLogin = "",
        inputPassword = "",
        isLoading = false,
        loginErrorText = "",
        passwordErrorText = "",
        loginActionCompleted = false,
      )
  }
}
