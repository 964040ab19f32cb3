package widgets

import androidx.compose.runtime.Composable
import app.ui.appbar.NavIconBack
import app.ui.appbar.TopBar

/** The error state that shows only a top bar whose back arrow runs [onBack]. */
@Composable
fun TopAppBarError(onBack: () -> Unit) {
    TopBar(title = "", navIcon = { NavIconBack(onClick = onBack) })
}
