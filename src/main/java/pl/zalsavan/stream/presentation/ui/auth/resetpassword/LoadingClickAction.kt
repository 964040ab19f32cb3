/*
 * Click handler that force-clears focus, then sends Submit to the given action consumer, in that
 * order.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import androidx.compose.ui.focus.FocusManager

class LoadingClickAction(
    val focusManager: FocusManager,
    val onAction: (ResetPassFragment.Action) -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
        onAction(ResetPassFragment.Action.Submit)
    }
}
