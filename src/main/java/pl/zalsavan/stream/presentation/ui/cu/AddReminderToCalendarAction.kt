/*
 * Builds a calendar insert intent from the menu's title and the occurrence's start and end, then
 * starts whichever app handles it. Each time is sent only when it is present.
 */
package pl.zalsavan.stream.presentation.ui.cu

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

class AddReminderToCalendarAction(
    val state: DetailMenuItem.OccurrenceMenu,
    val context: Context?
) : () -> Unit {
    override fun invoke() {
        val occurrence = state.data
        val params = ReminderParams(
            state.title,
            occurrence.dateStart,
            occurrence.dateEnd
        )
        // A null context ends the action without launching anything.
        val ctx = context ?: return
        try {
            val intent = Intent(Intent.ACTION_INSERT)
            intent.data = CalendarContract.Events.CONTENT_URI

            intent.putExtra(CalendarContract.Events.TITLE, params.title)

            params.startTime?.let { date ->
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.time)
            }

            params.endTime?.let { date ->
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.time)
            }

            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // If no app handles the insert action, the error is only logged and the tap does
            // nothing.
            e.printStackTrace()
        }
    }
}
