/*
 * Four settings tabs: the main page, plus quality, audio and subtitles.
 */
package app.ui.dialog

enum class SettingsTab {
    MAIN, QUALITY, AUDIO, SUBTITLES
}
