/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.material.ModalBottomSheetState

internal suspend fun CloseSheetEffect(sheetState: ModalBottomSheetState) = sheetState.hide()
