/*
 * Opens the device calendar's new-event screen prefilled from a favourite occurrence, run as a
 * no-argument callback. It copies the category title and the enabled and disabled times into
 * ReminderParams, then sends an ACTION_INSERT intent for calendar events.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.domain.Occurrence2
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

class CalendarReminderAction(
    private val favourite: Occurrence2,
    private val context: Context?
) : () -> Unit {
    override fun invoke() {
        val reminderParams = ReminderParams(
            favourite.categoryTitle ?: "",
            favourite.enabledAt,
            favourite.disabledAt
        )
        // With a null context the action does nothing.
        if (context != null) {
            try {
                val intent = Intent(Intent.ACTION_INSERT)
                intent.data = CalendarContract.Events.CONTENT_URI
                intent.putExtra(CalendarContract.Events.TITLE, reminderParams.title)
                // Each of the begin and end extras is added only when its time is non-null, so the
                // calendar app fills in whatever is missing.
                reminderParams.startTime?.time?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
                reminderParams.endTime?.time?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // An ActivityNotFoundException means no app handles the insert intent; it is only
                // printed.
                e.printStackTrace()
            }
        }
    }
}
