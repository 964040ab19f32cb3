/*
 * Keyboard-action counterpart of LoadingClickAction: on an IME action it force-clears focus, then
 * sends Submit.
 */
package pl.zalsavan.stream.presentation.ui.auth.resetpassword

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class SubmitLoadingLambda(
    val focusManager: FocusManager,
    val onAction: (ResetPassFragment.Action) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(true)
        onAction(ResetPassFragment.Action.Submit)
    }
}
