/*
 * Binds an occurrence, a message holder and two callbacks into one no-argument callback. The
 * callback runs onStart as a coroutine and then emits a Play event.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment.Action2

// Runs onStart in the scope and sends the play event once that job completes.
class StartAppUpdateFlow(
    val scope: CoroutineScope,
    val onStart: Function0<Unit>,
    val onEvent: Function1<Action2, Unit>,
    val occurrence: Occurrence2,
    val messageState: MutableState<String>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    /**
     * invokeOnCompletion also fires when the job is cancelled or onStart throws, so Play is sent
     * anyway. messageState is read at that moment, so Play carries any value set during onStart.
     */
    override fun invoke() {
        scope.launch { onStart.invoke() }
            .invokeOnCompletion { onEvent.invoke(Action2.Play(messageState.value, occurrence)) }
    }
}
