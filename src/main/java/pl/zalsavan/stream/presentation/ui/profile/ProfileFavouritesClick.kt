/*
 * Turns a no-argument click into ProfileAction.Back sent to onAction.
 */
package pl.zalsavan.stream.presentation.ui.profile

private class ProfileFavouritesClick(
    private val onAction: (ProfileAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(ProfileAction.Back)
    }
}
