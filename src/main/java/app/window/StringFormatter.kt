/*
 * Keeps one StringBuilder shared with a Formatter in the default locale.
 */
package app.window

import java.util.Formatter
import java.util.Locale

object StringFormatter {
    val buffer = StringBuilder()
    val formatter = Formatter(buffer, Locale.getDefault())
}
