package app.settings

import android.content.SharedPreferences
import android.util.Log
import androidx.activity.t_2
import app.remoteconfig.ConfigValueResolver
import org.json.JSONException

class SharedPreferencesSettings(private val preferences: SharedPreferences) : SettingsRepository {

    override var isWifiOnlyPlayback: Boolean
        get() = preferences.getBoolean("wifi_only_playback", false)
        set(value) {
            // apply() writes asynchronously, but later reads through the same preferences see the
            // new value at once.
            preferences.edit().putBoolean("wifi_only_playback", value).apply()
        }

    // Reads the boolean "force_update" config value, first from the activated values, then from the defaults
    override val isForceUpdate: Boolean
        get() {
            // Activated values win over defaults. A value matching neither pattern falls through
            // to the defaults rather than deciding the result.
            val resolver = t_2.S().valueResolver
            val activatedCache = resolver.activatedCache
            val activatedConfig = ConfigValueResolver.getConfig(activatedCache)
            val activatedValue = if (activatedConfig != null) {
                try {
                    activatedConfig.values.getString("force_update")
                } catch (exception: JSONException) {
                    // A missing key makes getString throw, which is treated as no value.
                    null
                }
            } else {
                null
            }
            if (activatedValue != null) {
                if (ConfigValueResolver.TRUE_PATTERN.matcher(activatedValue).matches()) {
                    // Only reads answered from activated values are reported; answers from
                    // defaults are not.
                    resolver.notifyValueRead(ConfigValueResolver.getConfig(activatedCache))
                    return true
                }
                if (ConfigValueResolver.FALSE_PATTERN.matcher(activatedValue).matches()) {
                    resolver.notifyValueRead(ConfigValueResolver.getConfig(activatedCache))
                    return false
                }
            }

            val defaultsConfig = ConfigValueResolver.getConfig(resolver.defaultsCache)
            val defaultValue = if (defaultsConfig != null) {
                try {
                    defaultsConfig.values.getString("force_update")
                } catch (exception: JSONException) {
                    null
                }
            } else {
                null
            }
            if (defaultValue != null) {
                if (ConfigValueResolver.TRUE_PATTERN.matcher(defaultValue).matches()) {
                    return true
                }
                if (ConfigValueResolver.FALSE_PATTERN.matcher(defaultValue).matches()) {
                    return false
                }
            }

            Log.w(
                "FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "force_update")
            )
            // When neither source holds a boolean-like value, the flag is false after the warning.
            return false
        }

    override val userSettings: UserSettings
        get() {
            val wifiOnly = isWifiOnlyPlayback

            // Auto-play counts as on until the user stores a choice.
            val autoPlay =
                preferences.getBoolean("stream_auto_play", true)

            val quality = preferences.run {
                val preference = getString("stream_quality", "")
                try {
                    // An empty or unknown stored name makes valueOf throw, so playback falls back
                    // to AUTO.
                    StreamQuality.valueOf(preference!!)
                } catch (exception: Exception) {
                    StreamQuality.AUTO
                }
            }

            return UserSettings(autoPlay, wifiOnly, quality)
        }
}
