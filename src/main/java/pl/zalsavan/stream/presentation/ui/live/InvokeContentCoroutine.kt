/*
 * A suspend wrapper that calls content and returns its Job without suspending itself.
 */
package pl.zalsavan.stream.presentation.ui.live

import kotlinx.coroutines.Job

internal suspend fun InvokeContentCoroutine(content: () -> Job): Job {
    return content()
}
