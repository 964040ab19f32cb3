package widgets

import androidx.compose.runtime.Composable
import app.ui2.showInfoDialog

/** A one-button dialog: [confirm] runs on its button, [onDismiss] when it is dismissed. */
@Composable
fun UnavailableDialog(
    title: String,
    message: String,
    confirmButton: String,
    confirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    showInfoDialog(title = title, description = message, retryBtn = confirmButton, onRetry = confirm, onDismiss = onDismiss)
}
