package pl.zalsavan.stream.presentation.ui.auth.login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Ignores its receiver. Every call moves focus down to the next field.
 */
internal class ClearFieldsCallback(private val controller: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(receiver: KeyboardActionScope) {
        controller.moveFocus(FocusDirection.Down)
    }
}
