package app.video.settings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Coroutine body that shows the settings sheet. */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun OpenPlayerSettingsEffect(sheetState: ModalBottomSheetState) {
    // Suspends until the sheet is shown; cancelling the coroutine interrupts the animation.
    sheetState.show()
}
