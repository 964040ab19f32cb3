/*
 * Turns a player playback exception into a pair of its numeric error code and a localized message
 * taken from the context's string resources.
 */
package app.error2

import android.content.Context
import android.util.Pair
import playerui.R
import com.google.android.exoplayer2.PlaybackException as PlayerException

class ErrorMessageMapper(
    private val context: Context,
) {
    fun toMessage(exception: PlayerException): Pair<Int, String> {
        val code = exception.errorCode
        // Any code not listed falls to the unexpected-error text, and the pair always keeps the
        // raw code.
        val message = when (code) {
            6001, 3000001 -> context.getString(R.string.tvp_player_default_drm_support_exception)
            2001 -> context.getString(R.string.tvp_player_default_network_exception)
            1000003, 1000004 -> {
                context.getString(R.string.tvp_player_default_no_data)
            }
            else -> context.getString(R.string.tvp_player_default_unexpected_exception)
        }
        return Pair(code, message)
    }
}
