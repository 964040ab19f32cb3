package app.video.settings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hides the sheet in the given scope and returns the launched job. */
@OptIn(ExperimentalMaterialApi::class)
internal class CloseSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : Function0<Job> {
    /**
     * Returns at once with the job; hide() suspends inside it until the sheet finishes hiding.
     */
    override operator fun invoke(): Job =
        scope.launch {
            sheetState.hide()
        }
}
