/*
 * Picks an action by reminder membership: if the occurrence id is in reminderIds it sends
 * OpenById, otherwise it sends ShowEpgItem. For example, with ids [a, b], item b gives
 * OpenById(b).
 */
package pl.zalsavan.stream.presentation.ui.live

import domain.Occurrence

internal class ReminderToggleAction(
    private val epgItem: Occurrence,
    private val onEvent: (LiveTvFragment.LiveTvAction) -> Unit,
    private val reminderIds: List<String>
) : () -> Unit {
    override fun invoke() {
        if (reminderIds.contains(epgItem.id)) {
            onEvent(LiveTvFragment.LiveTvAction.OpenById(epgItem.id))
        } else {
            onEvent(LiveTvFragment.LiveTvAction.ShowEpgItem(epgItem))
        }
    }
}
