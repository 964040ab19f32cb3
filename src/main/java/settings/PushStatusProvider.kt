package settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets this app show notifications (the user can turn them off there). */
class PushStatusProvider(private val context: Context) {
    fun getStatus(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
