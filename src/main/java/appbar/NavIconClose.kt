/*
 * Exposes app.ui.appbar.NavIconClose here, running onClick on click.
 */
package appbar

import androidx.compose.runtime.Composable

@Composable
fun NavIconClose(onClick: () -> Unit) = app.ui.appbar.NavIconClose(onClick = onClick)
