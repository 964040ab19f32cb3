/*
 * Click handler for the sheet's reminder row, reading the view state's selected item.
 */
package pl.zalsavan.stream.presentation.ui.promo

import android.content.Context
import pl.zalsavan.stream.presentation.ui.profile.favorites.CalendarReminderAction
import promo.PromoViewState

/**
 * Opens the calendar's insert-event screen for the selected item.
 */
internal class ReminderClickHandler(
    private val viewState: PromoViewState,
    private val context: Context,
) : () -> Unit {
    /**
     * Does nothing when there is no selection; the sheet stays open either way.
     */
    override fun invoke() {
        val occurrence = viewState.currentSelectedItem ?: return
        CalendarReminderAction(occurrence, context).invoke()
    }
}
