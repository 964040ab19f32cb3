/*
 * Composable function object that renders a PlayIconButton and forwards the stored click callback
 * to it.
 */
package app.ui2

import androidx.compose.runtime.Composable

private class ConfirmClickLambda(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PlayIconButton(onClick = onClick)
    }
}
