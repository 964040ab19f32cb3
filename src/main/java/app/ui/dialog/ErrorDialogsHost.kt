/*
 * Maps the video detail screen's callback names onto the dialog functions: skip and close become
 * cancel, and open-settings becomes settings.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable

/**
 * The playback error dialogs under the parameter names the video detail screen uses.
 */
object ErrorDialogs {
    @Composable
    fun showCannotPlayVideoDialog(onRetry: () -> Unit, onSkip: () -> Unit) =
        app.ui.dialog.showCannotPlayVideoDialog(onCancel = onSkip, onRetry = onRetry)

    @Composable
    fun showWifiSettingsDialog(onClose: () -> Unit, onOpenSettings: () -> Unit) =
        app.ui.dialog.showWifiSettingsDialog(onCancel = onClose, onSettings = onOpenSettings)

    /**
     * The title argument is passed on as the dialog's error code.
     */
    @Composable
    fun showErrorCodeDialog(title: Int?, message: String?, onRetry: () -> Unit, onClose: () -> Unit) =
        app.ui.dialog.showErrorCodeDialog(errorCode = title, message = message, onRetry = onRetry, onCancel = onClose)
}
