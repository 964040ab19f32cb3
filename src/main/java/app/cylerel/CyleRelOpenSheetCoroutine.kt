/*
 * Shows the modal bottom sheet, suspending until its show animation ends.
 */
package app.cylerel

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun openCyleRelSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
