/*
 * Turns an occurrence detail into a calendar reminder. An occurrence that is not available now is
 * not added to the calendar; the callback gets ShowLoader instead. An available one opens the
 * system calendar insert screen, prefilled with its title and any known start and end times.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import domain.OccurrenceDetail
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

internal class CalendarReminderHandler(
    val context: Context?,
    val callback: (CyleRelFragment.Action) -> Unit,
) : (OccurrenceDetail) -> Unit {

    override fun invoke(data: OccurrenceDetail) {
        if (!data.isAvailableNow()) {
            callback(CyleRelFragment.Action.ShowLoader)
            return
        }
        val params = ReminderParams(data.title.orEmpty(), data.dateStart, data.dateEnd)
        // A null context ends the call without launching anything or notifying the callback.
        val context = context ?: return
        try {
            with(Intent(Intent.ACTION_INSERT)) {
                this.data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, params.title)
                // Begin and end extras are added only when the times exist, so the calendar app
                // picks its own defaults for missing ones.
                params.startTime?.let { startTime ->
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.time)
                }
                params.endTime?.let { endTime ->
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.time)
                }
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // If no app can handle the insert intent, the error is only printed and the callback
            // is not told.
            e.printStackTrace()
        }
    }
}
