/*
 * Fills the available space with one of two buttons. When useTextField is true, it shows an
 * ActionButton whose modifier comes from contentState. Otherwise it shows a LabeledButton labelled
 * with text, or with an empty label when text is null.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentSwitchLambda(
    useTextField: Boolean,
    onTextFieldClick: () -> Unit,
    contentState: x.t_2,
    text: String?,
    onTextClick: () -> Unit,
) {
    when {
        useTextField -> {
            val modifier = contentState.a(Modifier.fillMaxSize(), true)
            ActionButton(
                onClick = onTextFieldClick,
                modifier = modifier,
            )
        }
        else -> {
            // The trailing null is passed positionally as LabeledButton's fourth argument.
            LabeledButton(
                text = text.orEmpty(),
                onClick = onTextClick,
                modifier = Modifier.fillMaxSize(),
                null,
            )
        }
    }
}
