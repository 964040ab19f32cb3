/*
 * Wraps a person in a PeopleMenu and passes it to handleSheetAction; this does the same as
 * PeopleMenuClickHandler.
 */
package pl.zalsavan.stream.presentation.ui.cu

import domain.People
import kotlinx.coroutines.CoroutineScope

internal class PeopleMenuActionHandler(
    val controller: f0.e3_2,
    val callback: (CyleRelFragment.Action) -> Unit,
    val filter: CoroutineScope,
) : (People) -> Unit {

    override fun invoke(data: People) {
        val item = DetailMenuItem.PeopleMenu(data)
        handleSheetAction(callback, filter, controller, item)
    }
}
