package dates

import app.window.DateFormats
import java.util.Date

/** "Available from" text for a start date (DateFormats.formatAvailability). */
fun Date.formatAvailability(): String = DateFormats.formatAvailability(this)

@JvmName("formatAvailabilityOf")
fun formatAvailability(dateStart: Date): String = DateFormats.formatAvailability(dateStart)
