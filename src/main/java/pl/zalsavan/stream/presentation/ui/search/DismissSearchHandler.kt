/*
 * Turns every dismiss call into a single Clear search action sent to onEvent.
 */
package pl.zalsavan.stream.presentation.ui.search

class DismissSearchHandler(
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(MainSearchFragment.SearchAction.Clear)
}
