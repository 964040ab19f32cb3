package app.ui2

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.theme.StreamTheme

/**
 * A dialog with a title, an optional description, a confirming button and, when [cancelBtn] is
 * given, a cancelling one. Dismissing it runs [onDismiss], by default the cancel action.
 */
@Composable
fun showInfoDialog(
    title: String,
    description: String? = null,
    cancelBtn: String? = null,
    retryBtn: String,
    onCancel: () -> Unit = {},
    onRetry: () -> Unit,
    onDismiss: () -> Unit = onCancel,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, style = MaterialTheme.typography.h2) },
        text = description?.let { { Text(text = it, style = MaterialTheme.typography.body1) } },
        confirmButton = {
            TextButton(onClick = onRetry) { Text(text = retryBtn) }
        },
        dismissButton = cancelBtn?.let {
            { TextButton(onClick = onCancel) { Text(text = it) } }
        },
        backgroundColor = StreamTheme.colors.background,
        contentColor = StreamTheme.colors.surfaceColor(),
    )
}

/**
 * The two-button dialog under the names the profile screen uses.
 */
object InfoDialog {
    @Composable
    fun showInfoDialog(
        title: String,
        description: String?,
        negativeText: String,
        positiveText: String,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        onDismissClick: () -> Unit,
    ) = showInfoDialog(
        title = title,
        description = description,
        cancelBtn = negativeText,
        retryBtn = positiveText,
        onCancel = onNegativeClick,
        onRetry = onPositiveClick,
        onDismiss = onDismissClick,
    )
}
