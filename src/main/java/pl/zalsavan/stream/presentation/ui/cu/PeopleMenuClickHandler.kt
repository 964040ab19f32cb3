/*
 * Wraps a tapped person in a PeopleMenu and passes it to handleSheetAction with the callback,
 * scope and controller.
 */
package pl.zalsavan.stream.presentation.ui.cu

import domain.People
import kotlinx.coroutines.CoroutineScope

internal class PeopleMenuClickHandler(
    val controller: f0.e3_2,
    val callback: (CyleRelFragment.Action) -> Unit,
    val filter: CoroutineScope,
) : (People) -> Unit {

    override fun invoke(data: People) {
        val menu = DetailMenuItem.PeopleMenu(data)
        handleSheetAction(callback, filter, controller, menu)
    }
}
