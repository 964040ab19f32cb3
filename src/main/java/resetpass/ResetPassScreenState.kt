/*
 * An immutable snapshot of the reset screen; EMPTY starts with blank text, no loading and no
 * dialog.
 */
package resetpass

import status.StatusDialogState

data class ResetPassScreenState(
    val currentlyTypedEmail : String,
    val currentLoginValidationMessage : String,
    val isLoading: Boolean,
    val currentResult : StatusDialogState?
) {

    companion object {
        val EMPTY = ResetPassScreenState("", "",false, null)
    }

}
