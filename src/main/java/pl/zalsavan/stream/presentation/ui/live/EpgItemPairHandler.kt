/*
 * Forwards two occurrences, either of which may be null, as a ShowEpgComparison action, without
 * checking or reordering them.
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence

internal class EpgItemPairHandler(
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit
) : (Occurrence?, Occurrence?) -> Unit {
    override fun invoke(firstEpgItem: Occurrence?, secondEpgItem: Occurrence?) {
        onEvent(LiveTvFragment.LiveTvAction.ShowEpgComparison(firstEpgItem, secondEpgItem))
    }
}
