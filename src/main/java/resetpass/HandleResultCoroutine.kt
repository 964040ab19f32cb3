/*
 * Turns the repository's result into view-model state. It turns the loading flag off, then shows
 * either an inline message or a status dialog through errorState. A ConnectionError writes its
 * text into passwordState and clears any dialog. EmptyResult and any other failure clear
 * passwordState and show a dialog. Success sends an analytics event and shows the link-sent
 * dialog.
 */
package resetpass

import analytics.events.PasswordResetFinishEvent
import androidx.lifecycle.viewModelScope
import either.Either
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.HandleFailureEffect
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.HandleSuccessEffect
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.ResetPassViewModel
import app.auth.result.RegisterResult
import status.StatusDialogButton
import status.StatusDialogState

class HandleResultCoroutine(private val resetPassVM: ResetPassViewModel) {

    operator fun invoke(result: Either<RegisterResult, Unit>) {

        // This runs first, so every branch below ends with loading off.
        resetPassVM.isLoadingState.value = false
        result.fold(
            onLeft = { failure ->
                when(failure) {
                    is RegisterResult.ConnectionError -> {
                        // Prefer the description, then the title, then a generic message
                        val errorMessage = failure.description?.takeUnless { it.isEmpty() }
                            ?: failure.title?.takeUnless { it.isEmpty() }
                            ?: resetPassVM.resources.getString(R.string.message_default_error)
                        // This dismisses any open dialog so the message stands alone;
                        // passwordState carries this message text, not a password.
                        resetPassVM.errorState.value = null
                        resetPassVM.passwordState.value = errorMessage
                    }
                    // EmptyResult is shown as the no-connection dialog; its repeat button only
                    // dismisses the dialog and does not resend the request.
                    RegisterResult.EmptyResult -> {
                        val noConnection = StatusDialogState(
                            R.string.status_no_connection_title,
                            R.drawable.ic_sad_wifi_emot,
                            R.string.status_no_connection_text,
                            listOf(
                                StatusDialogButton(R.string.status_no_connection_button_repeat) { resetPassVM.errorState.value = null },
                                StatusDialogButton(R.string.status_no_connection_button_settings) {
                                    // The settings button runs HandleFailureEffect in the view
                                    // model's scope, so that work is cancelled when the view model
                                    // is cleared.
                                    resetPassVM.viewModelScope.launch { HandleFailureEffect(resetPassVM) }
                                }
                            )
                        )
                        // This clears any text left by an earlier ConnectionError before the
                        // dialog is shown.
                        resetPassVM.passwordState.value = ""
                        resetPassVM.errorState.value = noConnection
                    }
                    else -> {
                        // Any other failure gets the generic dialog, whose single button only
                        // dismisses it.
                        val unknownError = StatusDialogState(
                            R.string.status_unknown_title,
                            R.drawable.ic_sad_emot,
                            R.string.status_unknown_text,
                            listOf(StatusDialogButton(R.string.status_unknown_button_repeat) { resetPassVM.errorState.value = null })
                        )
                        resetPassVM.passwordState.value = ""
                        resetPassVM.errorState.value = unknownError
                    }
                }
            },
            onRight = {
                resetPassVM.analyticsDispatcher.send(PasswordResetFinishEvent)

                val passwordLinkSend = StatusDialogState(
                    R.string.status_link_send_title,
                    R.drawable.ic_smile_emot,
                    R.string.status_link_send_text,
                    listOf(StatusDialogButton(R.string.status_link_send_button_text) {
                        // Like the settings button, this effect is launched only when the user
                        // taps the button, not when the result arrives.
                        resetPassVM.viewModelScope.launch { HandleSuccessEffect(resetPassVM) }
                    })
                )

                resetPassVM.errorState.value = passwordLinkSend
            }
        )
    }

}
