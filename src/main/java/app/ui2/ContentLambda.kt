/*
 * Wraps a click callback as composable content that renders an ActionButton with it.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal class ContentLambda(
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButton(onClick)
    }
}
