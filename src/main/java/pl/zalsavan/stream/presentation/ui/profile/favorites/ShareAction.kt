/*
 * Hides the sheet and then shares a dynamic link to the occurrence, with link generation run in a
 * coroutine.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.content.Context
import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Action to share event
 */
class ShareAction(
    private val onRefresh: () -> Job,
    private val scope: CoroutineScope,
    private val context: Context,
    private val favourite: Occurrence2
) : () -> Unit {
    override fun invoke() {
        // The hide is started but not awaited.
        onRefresh()
        // The coroutine runs in the screen's scope, so it is cancelled if that scope ends before
        // the link is ready.
        scope.launch {
            DynamicLinkShareCoroutine(
                context,
                favourite
            ).run(this)
        }
    }

}
