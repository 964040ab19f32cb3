/*
 * Stream quality choices; each constant's name is the value stored in preferences.
 */
package app.settings

enum class StreamQuality {
    AUTO, VERY_LOW, LOW, MEDIUM, HIGH
}
