/*
 * Shows a back navigation icon that sends ProfileAction.Back; remember keyed on onAction keeps one
 * lambda across recompositions until onAction changes.
 */
package pl.zalsavan.stream.presentation.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.appbar.NavIconBack

@Composable
private fun ProfileScreenContent2(
    onAction: (ProfileAction) -> Unit
) {
    NavIconBack(
        onBack = remember(onAction) { { onAction(ProfileAction.Back) } }
    )
}
