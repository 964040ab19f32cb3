package app.settings

/**
 * Playback settings plus the force-update flag; Wi-Fi-only playback and the stream quality can be set.
 */
interface SettingsRepository {

    var isWifiOnlyPlayback: Boolean

    val userSettings: UserSettings

    /** The stream quality the user chose (AUTO until a choice is stored). */
    var streamQuality: StreamQuality

    val isForceUpdate: Boolean
}
