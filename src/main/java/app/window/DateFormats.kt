/*
 * Holds lazily built Polish-locale date patterns and builds the availability label from a start
 * date.
 */
package app.window

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormats {
    private val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale("pl")) }
    private val unusedDayFormat by lazy { SimpleDateFormat("d", Locale("pl")) }
    private val unusedWeekdayTimeFormat by lazy { SimpleDateFormat("EEEE, HH:mm", Locale("pl")) }
    private val unusedDayMonthFormat by lazy { SimpleDateFormat("d MMM", Locale("pl")) }
    private val unusedWeekdayDayMonthTimeFormat by lazy { SimpleDateFormat("EEEE, d MMMM HH:mm", Locale("pl")) }
    /**
     * This pattern is public, unlike the others, so callers format with it directly.
     */
    val dateTimeFormat by lazy { SimpleDateFormat("d MMM, HH:mm", Locale("pl")) }
    private val dayMonthNumericFormat by lazy { SimpleDateFormat("dd.MM", Locale("pl")) }
    private val unusedWeekdayShortFormat by lazy { SimpleDateFormat("E", Locale("pl")) }

    /**
     * Java callers reach this accessor under the name timeFormatValue.
     */
    @JvmName("timeFormatValue")
    fun getTimeFormat() = timeFormat

    /**
     * Joins a numeric day.month with 24-hour time, so the 7th of month 3 at 9:05 gives "DOSTĘPNY
     * 07.03 | 09:05".
     */
    fun formatAvailability(dateStart: Date): String {
        val date = dayMonthNumericFormat.format(dateStart)
        val time = getTimeFormat().format(dateStart)
        return "DOSTĘPNY $date | $time"
    }
}
