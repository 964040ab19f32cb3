package components

import androidx.compose.runtime.Composable
import app.ui.appbar.TopBarWithLogo

/** The top bar of the auth screens (register): the app bar with the logo. */
@Composable
fun AuthTopBar() {
    TopBarWithLogo()
}
