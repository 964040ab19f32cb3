/*
 * Composable content that renders a ToggleButton with the stored click callback and enabled flag.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal class ToggleContentLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToggleButton(onClick, enabled)
    }
}
