/*
 * Reports the tapped person as a PersonSelected action first, then calls onDismiss without waiting
 * on the Job it returns.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.People2
import kotlinx.coroutines.Job

class PeopleItemClickHandler(
    private val onDismiss: () -> Job,
    private val onItemSelected: (MainSearchFragment.SearchAction) -> Unit,
) : (People2) -> Unit {

    override fun invoke(peopleItem: People2) {
        onItemSelected(MainSearchFragment.SearchAction.PersonSelected(peopleItem))
        onDismiss()
    }
}
