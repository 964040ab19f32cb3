/*
 * Reports a tab selection as TrackTab, pairing the tab name with the current occurrence's title,
 * or an empty string when the title is null.
 */
package pl.zalsavan.stream.presentation.ui.cu

import cylerel.CyleRel
import app.result.Result

internal class TabClickHandler(
    val callback: (CyleRelFragment.Action) -> Unit,
    val state: Result.Success<CyleRel>,
) : (String) -> Unit {

    override fun invoke(tab: String) {
        callback(
            CyleRelFragment.Action.TrackTab(
                tab,
                state.data.occurrence.title.orEmpty(),
            )
        )
    }
}
