package widgets

import androidx.compose.runtime.Composable

/** A one-button dialog: [onPrimaryClick] runs on its button, [onDismiss] when it is dismissed. */
@Composable
fun showInfoDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    onPrimaryClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    app.ui2.showInfoDialog(title = title, description = message, retryBtn = primaryButtonText, onRetry = onPrimaryClick, onDismiss = onDismiss)
}
