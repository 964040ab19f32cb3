/*
 * Wraps each received query string unchanged in a UserQuery action and sends it to onEvent.
 */
package pl.zalsavan.stream.presentation.ui.search

class SearchQueryHandler(
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) = onEvent(MainSearchFragment.SearchAction.UserQuery(it))
}
