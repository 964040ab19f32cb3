/*
 * Composable function object that renders an InfoIconButton wired to the stored click callback.
 */
package app.ui2

import androidx.compose.runtime.Composable

private class ClickLambda(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InfoIconButton(onClick = onClick)
    }
}
