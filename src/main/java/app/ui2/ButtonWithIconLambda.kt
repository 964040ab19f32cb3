/*
 * Wraps a LabeledButton call in a composable function object that holds the click handler, label,
 * optional icon resource and modifier.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ButtonWithIconLambda(
    private val onClick: () -> Unit,
    private val label: String,
    private val icon: Int?,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LabeledButton(label, onClick, modifier, icon)
    }
}
