/*
 * Suspend wrapper calling c on the given e3_2; callable only from a coroutine.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import f0.e3_2
import f0.c

suspend fun CloseSheetCoroutine(
    sheetState: e3_2,
) {
    sheetState.c()
}
