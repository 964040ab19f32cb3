/*
 * Sends an OpenSheetAction for the occurrence to onAction first, and only afterwards calls e on
 * the sheet.
 */
package pl.zalsavan.stream.presentation.ui.promo

import app.domain.Occurrence2
import f0.e3_2
import f0.e

internal suspend fun PromoSheetCoroutine(
    onAction: (PromoFragment.PromoAction) -> Unit,
    occurrence: Occurrence2,
    sheet: e3_2
) {
    onAction(
        PromoFragment.PromoAction.OpenSheetAction(occurrence)
    )
    sheet.e()
}
