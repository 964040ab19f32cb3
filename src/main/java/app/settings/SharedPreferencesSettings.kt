/*
 * Keeps playback settings in SharedPreferences and reads them again on every access. Writes use
 * apply(), which persists to disk asynchronously. The force-update flag comes from Firebase Remote
 * Config.
 */
package app.settings

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SharedPreferencesSettings(private val preferences: SharedPreferences) : SettingsRepository {

    override var isWifiOnlyPlayback: Boolean
        get() = preferences.getBoolean("wifi_only_playback", false)
        set(value) {
            preferences.edit().putBoolean("wifi_only_playback", value).apply()
        }

    /**
     * The getter rebuilds the whole UserSettings only to take its quality.
     */
    override var streamQuality: StreamQuality
        get() = userSettings.streamQuality
        set(value) {
            preferences.edit().putString("stream_quality", value.name).apply()
        }

    // Reads the boolean "force_update" config value, first from the activated values, then from the defaults
    override val isForceUpdate: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("force_update")

    override val userSettings: UserSettings
        get() {
            val wifiOnly = isWifiOnlyPlayback

            // Defaults to true. No setter in this class writes this key.
            val autoPlay =
                preferences.getBoolean("stream_auto_play", true)

            // A missing or empty value, or a name that is not a constant, makes valueOf throw and
            // falls back to AUTO. For example, a stored "HIGH" gives HIGH.
            val quality = preferences.run {
                val preference = getString("stream_quality", "")
                try {
                    StreamQuality.valueOf(preference!!)
                } catch (exception: Exception) {
                    StreamQuality.AUTO
                }
            }

            return UserSettings(autoPlay, wifiOnly, quality)
        }
}
