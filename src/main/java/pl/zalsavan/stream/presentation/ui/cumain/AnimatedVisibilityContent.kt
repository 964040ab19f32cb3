/*
 * Renders the logo top app bar and fills its actions slot with TopAppBarContent, passing index and
 * onEvent through unchanged.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import androidx.compose.runtime.Composable
import appbar.LogoTopAppBar

@Composable
fun AnimatedVisibilityContent(index: Int, onEvent: (CuMainFragment.Action2) -> Unit) {
    LogoTopAppBar(
        actions = {
            TopAppBarContent(index, onEvent)
        }
    )
}
