/*
 * Draws a trailing icon button that flips a shared boolean state on each click, or draws nothing
 * when hasIcon is false.
 */
package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun VisibilityIconContent(
    hasIcon: Boolean,
    visibleState: MutableState<Boolean>,
) {
    if (hasIcon) {
        // The open-eye icon shows while the state is true, which AppTextField treats as masked
        // input.
        val imageVector = when {
            visibleState.value -> Icons.Filled.Visibility
            else -> Icons.Filled.VisibilityOff
        }
        // The toggle lambda is remembered per state object, so recompositions reuse it unless a
        // different MutableState is passed in.
        val onClick = remember(visibleState) { { visibleState.value = !visibleState.value } }
        IconButton(onClick = onClick) {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
            )
        }
    }
}
