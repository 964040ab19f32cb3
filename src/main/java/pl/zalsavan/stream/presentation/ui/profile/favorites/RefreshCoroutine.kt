/*
 * Calls onRefresh and returns its Job as soon as onRefresh returns, without waiting for that job
 * to finish.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import kotlinx.coroutines.Job

suspend fun refreshCoroutine(onRefresh: () -> Job): Job {
    return onRefresh()
}
