package pl.zalsavan.stream.presentation.ui.profile

/**
 * Always sends ProfileAction.Settings2. It is used by both the top bar icon and the settings row.
 */
class OpenSettingsAction(private val onAction: (ProfileAction) -> Unit) : () -> Unit {

    override fun invoke() {
        onAction(ProfileAction.Settings2)
    }
}
