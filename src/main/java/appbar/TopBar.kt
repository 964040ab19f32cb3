/*
 * Passes the title, navigation icon, left icon and actions straight to app.ui.appbar.TopBar, in
 * that order.
 */
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun TopBar(
    title: String,
    navIcon: (@Composable () -> Unit)? = null,
    iconLeft: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) = app.ui.appbar.TopBar(title, navIcon, iconLeft, actions)
