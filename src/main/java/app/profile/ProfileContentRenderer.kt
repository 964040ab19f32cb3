/*
 * Captures the modifier, selection flag and click handler at construction. Each composable invoke
 * passes them unchanged to ProfileBody, so changing any of them needs a new instance.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import pl.zalsavan.stream.presentation.ui.profile.ProfileAction
import pl.zalsavan.stream.presentation.ui.profile.ProfileBody

/**
 * Ponownie komponuje ProfileBody z zapamiętanymi argumentami
 */
class ProfileContentRenderer(
    val modifier: Modifier,
    val isSelected: Boolean,
    val onClick: (ProfileAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ProfileBody(
            modifier,
            isSelected,
            onClick,
        )
    }
}
