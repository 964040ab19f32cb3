/*
 * Forwards to TopBarWithLogo, passing the optional navigation icon and trailing actions unchanged;
 * by default there are none.
 */
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.appbar.TopBarWithLogo

@Composable
fun LogoTopAppBar(
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) = TopBarWithLogo(navigationIcon, actions)
