package widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.ErrorWithRetry

/** The generic error message with a retry button that runs [onRetry]. */
@Composable
fun ErrorCallout(onRetry: () -> Unit) {
    ErrorWithRetry(modifier = Modifier.fillMaxSize(), onClick = onRetry)
}
