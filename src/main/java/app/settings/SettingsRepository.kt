package app.settings

/**
 * Playback settings plus the force-update flag; only Wi-Fi-only playback can be set.
 */
interface SettingsRepository {

    var isWifiOnlyPlayback: Boolean

    val userSettings: UserSettings

    val isForceUpdate: Boolean
}
