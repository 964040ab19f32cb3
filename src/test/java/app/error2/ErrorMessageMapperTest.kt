/*
 * Builds PlaybackExceptions that carry only an error code and checks which text ErrorMessageMapper
 * gives for each. The mapper returns a pair whose first value is the code and whose second is the
 * message string.
 */
package app.error2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.PlaybackException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playerui.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageMapperTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * No message or cause, so only the code can steer the mapping.
     */
    private fun dialog(code: Int) = ErrorMessageMapper(context).toMessage(PlaybackException(null, null, code))

    private fun text(res: Int) = context.getString(res)

    @Test
    fun eachPlayerErrorCodeShowsItsMessageUnderThatCode() {
        // Different codes can share one text: 3000001 and 6001 give the DRM message, and 1000003
        // and 1000004 give the no-data message.
        val drm = dialog(3000001)
        assertEquals(3000001, drm.first)
        assertEquals(text(R.string.tvp_player_default_drm_support_exception), drm.second)
        assertEquals(text(R.string.tvp_player_default_drm_support_exception), dialog(6001).second)
        assertEquals(text(R.string.tvp_player_default_network_exception), dialog(2001).second)
        assertEquals(text(R.string.tvp_player_default_no_data), dialog(1000003).second)
        assertEquals(text(R.string.tvp_player_default_no_data), dialog(1000004).second)
        assertEquals(text(R.string.tvp_player_default_unexpected_exception), dialog(2004).second)
    }
}
