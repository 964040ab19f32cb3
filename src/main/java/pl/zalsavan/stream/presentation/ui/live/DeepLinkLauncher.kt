/*
 * On invoke, it first calls content synchronously, then launches DeepLinkShareCoroutine in the
 * given scope. The share does not wait for the Job that content returns.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.content.Context
import domain.Occurrence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DeepLinkLauncher(
    private val content: () -> Job,
    private val scope: CoroutineScope,
    private val context: Context,
    private val epgItem: Occurrence,
) : () -> Unit {
    override fun invoke() {
        content()
        scope.launch {
            DeepLinkShareCoroutine(context, epgItem)
        }
    }
}
