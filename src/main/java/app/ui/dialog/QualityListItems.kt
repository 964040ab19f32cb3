/*
 * Builds an indexed lazy-list item lambda for track rows, each followed by a Scrim. Labels fall
 * back from format label to language to R.string.other, and a row is checked only when selection
 * is enabled and it equals selectedQuality.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.stream.subs.SubsTrackFormat
import pl.zalsavan.stream.R
import androidx.compose.foundation.lazy.LazyItemScope as f_2

fun QualityListItems(
    list: List<SubsTrackFormat>,
    selectionEnabled: Boolean,
    selectedQuality: SubsTrackFormat?,
    onQualitySelected: (SubsTrackFormat) -> Unit
): @Composable f_2.(index: Int) -> Unit = { index ->
    CheckableItem(
        { onQualitySelected.invoke(list[index]) },
        list[index].format.label ?: list[index].format.language ?: stringResource(R.string.other),
        selectionEnabled && list[index] == selectedQuality
    )
    Scrim()
}
