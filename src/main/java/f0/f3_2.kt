package f0

import androidx.compose.material.ModalBottomSheetValue

/** Shrunk name of Compose Material's ModalBottomSheetValue. */
typealias f3_2 = ModalBottomSheetValue
