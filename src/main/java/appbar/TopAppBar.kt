package appbar

import androidx.compose.runtime.Composable
import app.ui.appbar.TopBarWithLogo

/**
 * The logo top bar of the sign-in screens.
 */
@Composable
fun TopAppBar() = TopBarWithLogo()
