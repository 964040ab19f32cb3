/*
 * Wraps each received string unchanged in a SearchHint action and passes it to onEvent.
 */
package pl.zalsavan.stream.presentation.ui.search

class SearchSubmitHandler(
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) = onEvent(MainSearchFragment.SearchAction.SearchHint(it))
}
