/*
 * Adapts a Job-returning action into a no-argument Unit function, discarding the Job.
 */
package pl.zalsavan.stream.presentation.ui.live

import kotlinx.coroutines.Job

class ActionRunner(val action: () -> Job) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
