/*
 * Exposes app.ui.appbar.NavIconBack here, running onBack on click.
 */
package appbar

import androidx.compose.runtime.Composable

@Composable
fun NavIconBack(onBack: () -> Unit) = app.ui.appbar.NavIconBack(onClick = onBack)
