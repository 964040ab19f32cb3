package config

import android.app.Application
import android.content.Context
import java.util.UUID

/**
 * Ixlera authentication settings: [authId] identifies this installation when the user's access
 * token is handed to Ixlera. It is made once and kept in the app's preferences.
 */
class AuthConfig(application: Application) {

    val authId: Lazy<String> = lazy {
        val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        preferences.getString(KEY_AUTH_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_AUTH_ID, it).apply() }
    }

    private companion object {
        const val PREFERENCES = "auth_config"
        const val KEY_AUTH_ID = "auth_id"
    }
}
