/*
 * Checks the VAST pre-roll gate in PlaybackController: whether the local player is created at
 * once, only after the decoder's timeout, or once decoded VAST arrives. Each test loads one HLS
 * source and changes only the VAST URL. Time is moved forward on Robolectric's main looper, and
 * the tests read controller.vastDecoder.decoderRequest, localPlayer and adTagUri.
 */
package app.playback

import ads.VastDecoderUrlProvider
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import drm.DrmSupportVerifier
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import player.model.LoadOptions
import player.model.Sources
import player.model.VideoSource

/**
 * Every media URL in this test points at this loopback host and port.
 */
private const val MEDIA = "http://127.0.0.1:18080/media/vod-v1"
private const val VAST = "http://127.0.0.1:18080/ads/vast/v1.xml"

/** The pre-roll: a stream with a VAST tag goes through the decoder page first, one without plays at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastPreRollTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Built with a default DrmSupportVerifier, because none of these sources use DRM.
     */
    private val controller = PlaybackController(
        app,
        PlayerParams(app, null, 10_000L, 10_000L),
        VastDecoderUrlProvider.Default,
        DrmSupportVerifier(),
    )

    @After
    fun release() = controller.release()

    /**
     * vastUrl is the only Sources argument that changes between tests.
     */
    private fun load(vastUrl: String?) = controller.load(
        Sources(listOf(VideoSource("application/x-mpegurl", 0, "$MEDIA/index.m3u8")), 1800, vastUrl, null, null, timeShiftEnabled = false),
        LoadOptions.DEFAULT,
    )

    /**
     * Runs the main looper's tasks that fall due within the given span of looper time, so timeouts
     * fire without any real waiting.
     */
    private fun idle(duration: Duration) = ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test
    fun withoutAVastTagTheContentPlaysAtOnce() {
        // An empty string is handled like null: no decoder request is made and the player is
        // created at once.
        load("")
        assertNull(controller.vastDecoder.decoderRequest)
        assertNotNull(controller.localPlayer)
        load(null)
        assertNull(controller.vastDecoder.decoderRequest)
        // With no VAST tag, the media item has no ads configuration at all.
        assertNull(controller.localPlayer!!.currentMediaItem!!.localConfiguration!!.adsConfiguration)
    }

    @Test
    fun withAVastTagTheContentWaitsForTheDecoderUntilItsTimeout() {
        load(VAST)
        assertNotNull(controller.vastDecoder.decoderRequest)
        // At 7,900 ms the player does not exist yet.
        idle(Duration.ofMillis(7_900))
        assertNull(controller.localPlayer)
        // By 8,100 ms it does, so the decoder timeout falls in the range from 7,900 ms (exclusive)
        // to 8,100 ms (inclusive). When the timeout starts the content, adTagUri stays null.
        idle(Duration.ofMillis(200))
        assertNotNull(controller.localPlayer)
        assertNull(controller.adTagUri)
    }

    @Test
    fun aDecodedVastStartsTheContentWithItAsTheAdTag() {
        load(VAST)
        val vast = "tvpvt vast <VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>Pre-roll</AdTitle></InLine></Ad></VAST>"
        // Hands the decoder the message that the decoder page would post. It is a prefix followed
        // by the VAST XML.
        controller.vastDecoder.decoderRequest!!.sendData(vast)
        // 100 ms is enough for the content start that the decoded data triggers to run on the
        // looper.
        idle(Duration.ofMillis(100))
        val player = controller.localPlayer!!
        val adTag = player.currentMediaItem!!.localConfiguration!!.adsConfiguration!!.adTagUri
        assertEquals(controller.adTagUri, adTag)
        // The decoded VAST is carried inline as a base64 data URI, not as a remote tag URL.
        assertTrue(adTag.toString().startsWith("data:text/xml;base64,"))
        // The decoder's timeout no longer starts the content a second time.
        idle(Duration.ofSeconds(9))
        // After 9 s, well past the timeout window, assertSame shows that the same player instance
        // is still in place.
        assertSame(player, controller.localPlayer)
    }
}
