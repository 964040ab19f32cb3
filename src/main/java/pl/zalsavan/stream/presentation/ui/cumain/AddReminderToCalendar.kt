/*
 * Turns a tapped occurrence into a calendar entry request. When the occurrence is available now,
 * it builds ReminderParams and opens the system calendar's insert screen with the title and any
 * start or end time. Otherwise it emits Close through onEvent. Instances serve as plain
 * (Occurrence2) -> Unit callbacks.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

internal class AddReminderToCalendar(
    private val context: Context?,
    private val onEvent: (CuMainFragment.Action2) -> Unit,
) : (Occurrence2) -> Unit {

    override fun invoke(occurrence: Occurrence2) {
        if (occurrence.isAvailableNow) {
            val addReminderParams = ReminderParams(
                title = occurrence.title.orEmpty(),
                startTime = occurrence.dateStart,
                endTime = occurrence.dateEnd
            )
            // With a null context nothing happens, and no Close event is sent either.
            context?.let { c ->
                try {
                    val calendarIntent = Intent(Intent.ACTION_INSERT)
                    calendarIntent.data = CalendarContract.Events.CONTENT_URI
                    calendarIntent.putExtra(CalendarContract.Events.TITLE, addReminderParams.title)

                    // A missing start or end time leaves that extra out instead of sending a
                    // placeholder value.
                    addReminderParams.startTime?.let {
                        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time)
                    }

                    addReminderParams.endTime?.let {
                        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time)
                    }

                    c.startActivity(calendarIntent)


                } catch (e: ActivityNotFoundException) {
                    // If no installed app handles ACTION_INSERT, the failure is only logged and
                    // the user sees nothing.
                    e.printStackTrace()
                }
            }
        } else {
            onEvent(CuMainFragment.Action2.Close)
        }
    }
}
