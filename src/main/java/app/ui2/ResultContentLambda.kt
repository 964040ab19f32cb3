/*
 * Composable content that picks one of two full-size buttons by a flag: a play icon button bound
 * to buttonAction, or a labeled button bound to onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ResultContentLambda(
    private val useButton: Boolean,
    private val buttonAction: () -> Unit,
    private val label: String?,
    private val onClick: () -> Unit,
    private val iconRes: Int?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (useButton) {
            PlayIconButton(buttonAction, Modifier.fillMaxSize())
        } else {
            // A null label becomes an empty string, and iconRes is passed on as is, possibly null.
            LabeledButton(label ?: "", onClick, Modifier.fillMaxSize(), iconRes)
        }
    }
}
