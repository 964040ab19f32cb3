package app.ui2

import androidx.compose.runtime.Composable
import app.ui.appbar.NavIconBack

// Action slot content showing the back navigation icon.
internal fun actionContentLambda(onClick: () -> Unit): @Composable () -> Unit = {
    NavIconBack(onClick = onClick)
}
