/*
 * Shows the shared progress indicator stretched over all the space its parent gives it.
 */
package widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.LoadingIndicator

/** The whole-screen progress indicator. */
@Composable
fun LoadingContent() {
    LoadingIndicator(Modifier.fillMaxSize())
}
