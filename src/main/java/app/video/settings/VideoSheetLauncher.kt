/*
 * Each call starts a new coroutine in the given scope that runs OpenPlayerSettingsEffect on the
 * sheet state, and returns its Job so callers can join or cancel it.
 */
package app.video.settings

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VideoSheetLauncher(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : Function0<Job> {
    override fun invoke(): Job = scope.launch { OpenPlayerSettingsEffect(sheetState) }
}
