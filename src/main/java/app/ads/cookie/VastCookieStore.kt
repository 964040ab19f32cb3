/*
 * Stores one VAST cookie string in private SharedPreferences. updateCookie merges each new cookie
 * with the stored one, then writes the result back.
 */
package app.ads.cookie

import android.content.Context
import android.content.SharedPreferences

class VastCookieStore(context: Context) : VastCookieCache {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("PLAYER_VAST_COOKIE", Context.MODE_PRIVATE)

    /**
     * Returns an empty string when no cookie has been stored yet.
     */
    override fun getVastCookie(): String = prefs.getString("vast_cookie", "")!!

    override fun updateCookie(newCookie: String) {
        val existingCookieToContinue = getVastCookie()

        // With a stored cookie, only a different "GAD=" entry of the new cookie replaces it
        val finalCookie = if (existingCookieToContinue.isNotEmpty() && newCookie.isNotEmpty()) {
            // Example: stored "GAD=y" and new "a=1; GAD=x" split into "a=1" and " GAD=x". Spaces
            // are stripped, so "GAD=x" is stored.
            newCookie
                .split(";")
                .find {
                    it.replace(" ", "").run {
                        startsWith("GAD=") && this != existingCookieToContinue
                    }
                }
                .let { it?.replace(" ", "") }
                ?: existingCookieToContinue
        } else {
            // With nothing stored, the whole new cookie is kept as given, spaces included.
            newCookie
        }

        // An empty result never overwrites the stored value.
        if (finalCookie.isNotEmpty()) {
            prefs.edit().putString("vast_cookie", finalCookie).apply()
        }
    }
}
