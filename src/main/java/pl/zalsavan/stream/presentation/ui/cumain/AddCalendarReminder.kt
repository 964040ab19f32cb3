/*
 * Builds a calendar insert intent for one occurrence and launches it, as a no-argument callback.
 * invoke copies the occurrence into ReminderParams and then fills the intent extras. When the
 * context is null, invoke does nothing.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.domain.Occurrence2
import kotlin.jvm.internal.Lambda
import pl.zalsavan.stream.presentation.ui.model.ReminderParams

class AddCalendarReminder(
    val occurrence: Occurrence2,
    val context: Context?,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // A null title becomes an empty string. The start and end dates stay nullable, and each
        // extra is added only when its date is set, so a missing date leaves that extra out.
        val params =
            ReminderParams(
                occurrence.title ?: "",
                occurrence.dateStart,
                occurrence.dateEnd,
            )
        (context)
            ?.let {
                try {
                    val intent = Intent(Intent.ACTION_INSERT)
                    intent.setData(CalendarContract.Events.CONTENT_URI)
                    intent.putExtra(CalendarContract.Events.TITLE, params.title)
                    params.startTime?.let { startTime ->
                        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.time)
                    }
                    params.endTime?.let { endTime ->
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.time)
                    }
                    it.startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                    e2.printStackTrace()
                }
            }
    }
}
