/*
 * Opens the calendar's insert-event screen, prefilled from an Occurrence, each time it is invoked.
 * The screen gets the occurrence's title and its start and end times.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import domain.Occurrence
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

internal class CalendarReminderInserter(
    private val epgItem: Occurrence,
    private val context: Context?,
) : () -> Unit {
    override fun invoke() {
        val calendarParams = ReminderParams(
            title = epgItem.title ?: "",
            startTime = epgItem.dateStart,
            endTime = epgItem.dateEnd
        )

        // With a null context the call does nothing.
        if (context != null) {
            try {
                val intent = Intent("android.intent.action.INSERT")
                intent.data = CalendarContract.Events.CONTENT_URI
                intent.putExtra("title", calendarParams.title)
                // Times are passed as their `time` values, and a null start or end leaves that
                // extra off the intent.
                calendarParams.startTime?.let { intent.putExtra("beginTime", it.time) }
                calendarParams.endTime?.let { intent.putExtra("endTime", it.time) }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
