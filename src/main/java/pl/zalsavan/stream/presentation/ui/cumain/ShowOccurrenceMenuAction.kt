/*
 * Turns a card click into a no-argument callback. It passes the event sink, the occurrence and the
 * view state captured when the action was created, not the current state, to dispatchCardClick.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import kotlin.jvm.internal.Lambda
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment.Action2
import pl.zalsavan.stream.presentation.ui.cumain.CuMainViewModel.CuMainViewState

class ShowOccurrenceMenuAction(
    val onEvent: Function1<Action2, Unit>,
    val occurrence: Occurrence2,
    val state: CuMainViewState,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        dispatchCardClick(onEvent, occurrence, state)
    }
}
