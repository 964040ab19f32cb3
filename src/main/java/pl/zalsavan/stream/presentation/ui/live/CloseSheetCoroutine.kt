/*
 * Suspend function that calls c on the given e3_2 and returns once that call returns.
 */
package pl.zalsavan.stream.presentation.ui.live

import f0.c
import f0.e3_2

private suspend fun CloseSheetCoroutine(
    sheetState: e3_2
) {
    sheetState.c()
}
