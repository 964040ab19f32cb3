/*
 * Turns an occurrence into a calendar insert request. It copies the title, start and end into
 * reminder parameters, then starts an ACTION_INSERT activity on the calendar events URI with those
 * values as extras.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

class AddReminderToCalendarAction(private val context: Context?) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        val params = ReminderParams(
            title = occurrence.title.orEmpty(),
            startTime = occurrence.dateStart,
            endTime = occurrence.dateEnd,
        )

        // A null context makes this a no-op. If no activity handles the intent, the exception is
        // caught and only its stack trace is printed.
        context?.let {
            try {
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    data = CalendarContract.Events.CONTENT_URI
                    putExtra(CalendarContract.Events.TITLE, params.title)
                    // The begin and end extras are put only when non-null, so a missing time is
                    // simply left out of the intent.
                    params.startTime
                        ?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time) }
                    params.endTime?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
                }
                it.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
