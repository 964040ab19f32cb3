package widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.LoadingIndicator

/** The progress overlay shown over the whole content while it loads. */
@Composable
fun InfoOverlay() {
    LoadingIndicator(Modifier.fillMaxSize())
}
