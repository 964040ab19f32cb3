/*
 * Forwards each call to the app.ui.dialog function of the same name, passing the arguments under
 * that function's parameter names.
 */
package dialogs

import androidx.compose.runtime.Composable

/*
 * The playback error dialogs of app.ui.dialog under the parameter names the live player uses.
 */

@Composable
fun showNoLicenceMessage() = app.ui.dialog.showNoLicenceMessage()

/**
 * The imageUrl argument is passed on as the dialog's text.
 */
@Composable
fun showPlaybackErrorDialog(callback: () -> Unit, imageUrl: String?) =
    app.ui.dialog.showPlaybackErrorDialog(onRetry = callback, text = imageUrl)

/**
 * A null closeAction goes through unchanged as onCancel.
 */
@Composable
fun showCannotPlayVideoDialog(closeAction: (() -> Unit)?, callback: () -> Unit) =
    app.ui.dialog.showCannotPlayVideoDialog(onCancel = closeAction, onRetry = callback)

@Composable
fun showWifiSettingsDialog(closeAction: (() -> Unit)?, callback: () -> Unit) =
    app.ui.dialog.showWifiSettingsDialog(onCancel = closeAction, onSettings = callback)

/**
 * A null errorCode or errorMessage is passed through unchanged, as errorCode and message.
 */
@Composable
fun showErrorCodeDialog(errorCode: Int?, errorMessage: String?, callback: () -> Unit, closeAction: (() -> Unit)?) =
    app.ui.dialog.showErrorCodeDialog(errorCode = errorCode, message = errorMessage, onRetry = callback, onCancel = closeAction)
