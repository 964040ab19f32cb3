/*
 * Checks how PlaybackController picks a source from a Sources list, what media item it gives the
 * local player (MIME type and Widevine DRM settings) and what it sends to a Cast receiver. Each
 * test drives the one controller built for its test instance. Cast tests reach the receiver
 * through castLoad, which selects a media route and reads the last load request recorded on the
 * session's remote media client. forgetCast runs before the controller is built and again after
 * the controller is released.
 */
package app.playback

import ads.VastDecoderUrlProvider
import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.internal.cast.c0_2
import drm.DrmSupportVerifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import player.model.MediaDescription
import pl.zalsavan.stream.forgetCast
import pl.zalsavan.stream.data.mapper.toDrmStreamDetails
import pl.zalsavan.stream.data.model.StreamDrmDetailsResponse
import player.format.MpegFormat
import player.model.LoadOptions
import player.model.Sources
import player.model.VideoSource
import player.model.VideoSourceWithFormats

/**
 * Every media URL in this test points at this loopback host and port.
 */
private const val MEDIA = "http://127.0.0.1:18080/media/vod-7"

/**
 * Robolectric supplies the Android framework, so the main looper, MediaRouter and CastContext run
 * inside the JVM test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControllerTest {

    /**
     * The same application context is shared by the controller, MediaRouter and CastContext.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so forgetCast runs
     * before the controller below is constructed.
     */
    init {
        forgetCast()
    }

    /** A controller on a device with Widevine; nothing here waits for the player to load. */
    private val controller = PlaybackController(
        app,
        PlayerParams(app, null, 10_000L, 10_000L),
        VastDecoderUrlProvider.Default,
        object : DrmSupportVerifier() {
            // A verifier that reports DRM as supported, so the DRM test can expect a Widevine
            // configuration instead of an error.
            override fun isDrmSupported() = true
        },
    )

    @After
    fun release() {
        // The controller is released before forgetCast so that it is torn down while the current
        // Cast state still exists.
        controller.release()
        forgetCast()
    }

    /** Chooses the Cast receiver, as its chooser does; the session starts and the controller hands it the item. */
    private fun castLoad(): MediaLoadRequestData {
        // The receiver's route reaches the system's router first.
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one route has this name, so a missing or duplicated
        // receiver route fails the test here.
        MediaRouter.getInstance(app).routes.single { it.name == "Living room" }.select()
        // Selecting the route starts the session on the main looper, so the looper must run again
        // before the session can be read.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! assumes the selection produced a session. last() returns the newest load request,
        // which is the item the controller handed over.
        return CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient.loads.last()
    }

    /**
     * Wraps the given formats in a Sources whose other arguments stay the same in every test.
     */
    private fun sources(vararg formats: VideoSource) =
        Sources(formats.toList(), 1800, null, null, null, timeShiftEnabled = false)

    /**
     * Used by the Cast tests. loadPrefersHlsThenDashThenTheHighestMp4 declares its own local hls,
     * which shadows this field.
     */
    private val hls = VideoSource("application/x-mpegurl", 0, "$MEDIA/index.m3u8")

    /**
     * Returns null when there is no local player, no current item or no local configuration.
     */
    private fun playingMimeType() = controller.localPlayer?.currentMediaItem?.localConfiguration?.mimeType

    @Test
    fun loadPrefersHlsThenDashThenTheHighestMp4() {
        val hls = VideoSource("application/x-mpegurl", 0, "$MEDIA/index.m3u8")
        val dash = VideoSource("application/dash+xml", 0, "$MEDIA/manifest.mpd")
        val mp4Low = VideoSource("video/mp4", 800_000, "$MEDIA/video_800.mp4")
        val mp4High = VideoSource("video/mp4", 2_500_000, "$MEDIA/video_2500.mp4")

        // The list is given in reverse order of preference (mp4, dash, hls), so the choice cannot
        // come from list position.
        controller.load(sources(mp4High, dash, hls), LoadOptions.DEFAULT)
        assertSame(hls, controller.currentSource?.videoSource)
        assertEquals(MimeTypes.APPLICATION_M3U8, playingMimeType())

        // Without HLS in the list, DASH wins over the higher-bitrate mp4.
        controller.load(sources(mp4High, dash), LoadOptions.DEFAULT)
        assertSame(dash, controller.currentSource?.videoSource)
        assertEquals(MimeTypes.APPLICATION_MPD, playingMimeType())

        // Only mp4 remains. The 2,500,000 source is chosen even though the 800,000 one comes
        // first.
        controller.load(sources(mp4Low, mp4High), LoadOptions.DEFAULT)
        val mp4 = controller.currentSource as VideoSourceWithFormats
        assertSame(mp4High, mp4.videoSource)
        // availableFormats holds both mp4 sources, sorted from highest to lowest bitrate:
        // 2,500,000 and then 800,000.
        assertEquals(listOf(MpegFormat(mp4High.url, 2_500_000), MpegFormat(mp4Low.url, 800_000)), mp4.availableFormats)
        assertEquals(MimeTypes.APPLICATION_MP4, playingMimeType())
    }

    @Test
    fun aFormatWithALicenseProxyPlaysWithWidevine() {
        val response = StreamDrmDetailsResponse(
            0, "OK", "drm", null, "$MEDIA/license", null, null, "$MEDIA/manifest.mpd", "$MEDIA/index.m3u8", false, false, 1800,
        )
        // The DRM response carries the license URL, the DASH manifest and the HLS playlist. It is
        // turned into Sources before loading.
        val sources = c0_2.d(response.toDrmStreamDetails(null, null, null, null, null, null, null, null, null))

        controller.load(sources, LoadOptions.DEFAULT)
        val drm = controller.localPlayer?.currentMediaItem?.localConfiguration?.drmConfiguration
        // Widevine is expected only because this controller's verifier answers true.
        assertEquals(C.WIDEVINE_UUID, drm?.scheme)
        assertEquals(Uri.parse("$MEDIA/license"), drm?.licenseUri)
    }

    @Test
    fun theCastItemsCustomDataHoldsOnlyTheKeysThatAreSet() {
        val description = MediaDescription("Dom nad rzeką", null, null, false)
        // The description, tokenizer URL and time-shift flag are set, so both custom-data keys are
        // expected on the receiver.
        controller.load(Sources(listOf(hls), 1800, null, null, description, "$MEDIA/tokenizer", true), LoadOptions.DEFAULT)
        val data = castLoad().mediaInfo.customData
        assertEquals("$MEDIA/tokenizer", data.getString("tokenizerUrl"))
        assertEquals(true, data.getBoolean("timeshiftEnabled"))
        // The session is ended so that the second castLoad selects the route again and receives a
        // fresh load.
        CastContext.getSharedInstance(app).sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()

        // An empty tokenizer URL and a null time-shift flag leave customData with zero keys, so
        // neither key is sent with a default value.
        controller.load(Sources(listOf(hls), 1800, null, null, description, "", null), LoadOptions.DEFAULT)
        assertEquals(0, castLoad().mediaInfo.customData.length())
    }

    @Test
    fun aNewLoadWhileCastingReachesTheReceiver() {
        controller.load(sources(hls), LoadOptions.DEFAULT)
        castLoad()
        // This second load happens while the session is already running, so no castLoad is needed
        // to reach the receiver.
        controller.load(sources(VideoSource("application/dash+xml", 0, "$MEDIA/manifest.mpd")), LoadOptions.DEFAULT)
        val loads = CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient.loads
        assertEquals("$MEDIA/manifest.mpd", loads.last().mediaInfo.contentId)
    }

    @Test
    fun theCastStartsWhereTheLocalPlayerIsAndANegativePositionIsSentAsMinusOne() {
        controller.load(sources(hls), LoadOptions.DEFAULT)
        // The seek happens before the route is selected, so the cast load is expected to start at
        // the local player's 5,000 ms.
        controller.localPlayer!!.seekTo(5_000)
        assertEquals(5_000, castLoad().currentTime)

        // A controller that starts while the session is on sends its load option: none here.
        val next = PlaybackController(app, PlayerParams(app, null, 10_000L, 10_000L), VastDecoderUrlProvider.Default, DrmSupportVerifier())
        // This second controller is created while a session is active and has no local position to
        // hand over. Its load reaches the receiver with a position of -1.
        next.load(sources(hls), LoadOptions.DEFAULT)
        assertEquals(-1, CastContext.getSharedInstance(app).sessionManager.currentCastSession!!.remoteMediaClient.loads.last().currentTime)
        // Released here because the @After method releases only the field controller.
        next.release()
    }
}
