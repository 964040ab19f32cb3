/*
 * Turns a Job-returning action into a coroutine body that calls the action once and does not wait
 * on the returned Job.
 */
package pl.zalsavan.stream.presentation.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal fun SearchScreenCoroutine(action: () -> Job): suspend CoroutineScope.() -> Unit = {
    action.invoke()
}
