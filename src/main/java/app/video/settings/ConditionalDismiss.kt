/*
 * Runs the close callback only while the sheet state reports the sheet visible.
 */
package app.video.settings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.Job

/** Closes the sheet only while it is visible. */
@OptIn(ExperimentalMaterialApi::class)
internal class ConditionalDismiss(
    private val sheetState: ModalBottomSheetState,
    private val onClose: () -> Job,
) : Function0<Unit> {
    override operator fun invoke() {
        // The Job returned by the close callback is discarded.
        if (sheetState.isVisible) {
            onClose()
        }
    }
}
