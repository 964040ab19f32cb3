/*
 * Opens a people search for the menu's person. It builds SearchByPeople from the person's id and
 * name, wraps it in MainSearchParams and sends OpenSearch.
 */
package pl.zalsavan.stream.presentation.ui.cu

import pl.zalsavan.stream.presentation.ui.search.MainSearchParams
import pl.zalsavan.stream.presentation.ui.search.SearchMode

class SearchByPeopleAction(
    val onEvent: (CyleRelFragment.Action) -> Unit,
    val state: DetailMenuItem.PeopleMenu
) : () -> Unit {
    override fun invoke() {
        val person = state.data
        // A missing name becomes an empty string.
        val search = SearchMode.SearchByPeople(
            person.id,
            person.name ?: ""
        )
        val newSearch = MainSearchParams(search)
        onEvent(CyleRelFragment.Action.OpenSearch(newSearch))
    }
}
