/*
 * Builds a PeopleMenu for the chosen person and, in a coroutine launched on scope, hands it with
 * onEvent and snackbarState to OpenSheetEffect, without waiting for the result.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.People2
import f0.e3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PeopleItemSelectHandler(
    private val snackbarState: e3_2,
    private val onEvent: (MainSearchFragment.SearchAction) -> Unit,
    private val scope: CoroutineScope,
) : (People2) -> Unit{

    override fun invoke(people: People2) {
        val menu = SearchMenu.PeopleMenu(people)
        scope.launch {
            OpenSheetEffect(onEvent, menu, snackbarState)
        }
    }
}
