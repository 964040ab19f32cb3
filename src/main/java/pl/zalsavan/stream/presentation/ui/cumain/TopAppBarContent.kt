/*
 * Draws a close navigation icon whose click sends Action2.Back via EmitEventAction.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import appbar.NavIconClose

@Composable
fun TopAppBarContent(index: Int, onEvent: (CuMainFragment.Action2) -> Unit) {
    // Keying remember on onEvent keeps one handler instance across recompositions until onEvent
    // changes.
    val onClick = remember(onEvent) { EmitEventAction(onEvent) }
    NavIconClose(onClick = onClick)
}
