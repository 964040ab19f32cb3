package f0

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Shrunk name of Compose Material's ModalBottomSheetState, with the members as called. */
@OptIn(ExperimentalMaterialApi::class)
typealias e3_2 = ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
fun e3_2.b() = currentValue

@OptIn(ExperimentalMaterialApi::class)
suspend fun e3_2.e() = show()

@OptIn(ExperimentalMaterialApi::class)
suspend fun e3_2.c() = hide()
