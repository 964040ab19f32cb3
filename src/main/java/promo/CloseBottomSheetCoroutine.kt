/*
 * Each invocation suspends on c() of the sheet state passed to the constructor.
 */
package promo

import f0.e3_2
import f0.c

internal class CloseBottomSheetCoroutine(
    private val sheetState: e3_2,
) {

    suspend operator fun invoke() {
        sheetState.c()
    }
}
