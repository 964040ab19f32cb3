/*
 * Checks PlaybackViewmodel with a controller that reports DRM as unsupported: playing a live HLS
 * source resolved through the tokenizer, turning failed loads into error codes, and releasing and
 * resuming the player when the process goes to the background. The stub server supplies the stream
 * details and the media. runUntil runs the main looper alongside real time so that the player's
 * loader threads can progress. Each test ends with onCleared on the view model.
 */
package pl.zalsavan.player.ui.viewmodel

import ads.VastDecoderUrlProvider
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.playback.PlaybackController
import app.playback.PlayerParams
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.internal.cast.c0_2
import com.squareup.moshi.Moshi
import data.remote.StreamApi
import drm.DrmSupportVerifier
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pl.zalsavan.player.playback.model.PlaybackState
import pl.zalsavan.stream.data.mapper.toStreamDetails
import player.model.LoadOptions
import player.model.Sources
import player.model.VideoSource
import player.model.WidevineDrm
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/**
 * Every media URL in this test points at this loopback host and port.
 */
private const val MEDIA = "http://127.0.0.1:18080/media/vod-7"

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackViewmodelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The view model as the live screen builds it, on a device without Widevine. */
    private val viewModel = object : PlaybackViewmodel() {
        // The controller comes from createController, so the view model uses a DRM-less controller
        // without any other change.
        override fun createController() = PlaybackController(
            app,
            PlayerParams(app, null, 10_000L, 10_000L),
            VastDecoderUrlProvider.Default,
            object : DrmSupportVerifier() {
                // With DRM reported as unsupported, a Widevine source fails before a player is
                // created.
                override fun isDrmSupported() = false
            },
        )

        // A no-op, so the error tests keep the player state that the load left behind.
        override fun resetPlayer() {}
    }

    @Before
    fun startServer() = StubServer.ensureStarted()

    /**
     * Clears the view model after each test.
     */
    @After
    fun clear() = viewModel.onCleared()

    /**
     * Wraps the given formats in a Sources whose other arguments stay the same in every test.
     */
    private fun sources(vararg formats: VideoSource) =
        Sources(formats.toList(), 1800, null, null, null, timeShiftEnabled = false)

    /** Runs the main looper (and the clock) while the player's loader threads work, until [done] or 5 s. */
    private fun runUntil(done: () -> Boolean) {
        // Unlike the runUntil in the login tests, this one does not assert when time runs out. The
        // caller's assertions report the failure.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs 50 ms of looper time and sleeps 20 ms of real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun liveStreamFromTheTokenizerPlaysItsHlsSource() {
        // StreamApi as AppComponent builds it; the stream answers decode with their generated adapters
        val api = Retrofit.Builder().baseUrl("https://localhost/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
            .create(StreamApi::class.java)
        val response = runBlocking { api.getStreamDetails("http://127.0.0.1:18080/tokenizer/live/tvp1") }
        // Only the response is given. All nine other arguments are null.
        val details = response.toStreamDetails(null, null, null, null, null, null, null, null, null)

        viewModel.loadSource(c0_2.d(details), LoadOptions.DEFAULT)
        // The player exists as soon as loadSource returns. Only readiness has to be waited for.
        val player = viewModel.controller.localPlayer!!
        // Waits for both readiness and the audio tracks, since the tracks state can be filled
        // after STATE_READY.
        runUntil { player.playbackState == Player.STATE_READY && viewModel.tracksState.value?.availableAudioTracks?.isNotEmpty() == true }

        assertEquals(Player.STATE_READY, player.playbackState)
        // The tokenizer call resolves to the HLS playlist of the live channel, and that playlist
        // is what plays.
        assertEquals("http://127.0.0.1:18080/media/live-tvp1/index.m3u8", viewModel.controller.currentSource?.videoSource?.url)
        val tracks = viewModel.tracksState.value!!
        // The stub playlist gives two video formats and one audio track.
        assertEquals(2, tracks.availableVideoFormats.size)
        assertEquals(1, tracks.availableAudioTracks?.size)
        assertNull(viewModel.errorState.value)
    }

    @Test
    fun sourcesThatCannotLoadBecomeErrorCodes() {
        // Each call replaces the previous load, and the error state is read straight after it,
        // without running the looper.
        fun errorCodeOf(sources: Sources): Int? {
            viewModel.loadSource(sources, LoadOptions.DEFAULT)
            return viewModel.errorState.value?.errorCode
        }
        // An empty format list gives 1000003.
        assertEquals(1000003, errorCodeOf(sources()))
        // A list holding only an FLV source gives 1000004.
        assertEquals(1000004, errorCodeOf(sources(VideoSource("video/x-flv", 0, "$MEDIA/video.flv"))))
        val drm = VideoSource("application/x-mpegurl", 0, "$MEDIA/index.m3u8", WidevineDrm("$MEDIA/license"))
        // A Widevine source on this controller, which reports DRM as unsupported, gives 3000001.
        assertEquals(3000001, errorCodeOf(sources(drm)))
        // None of the three loads leaves a player or a current source behind.
        assertNull(viewModel.controller.localPlayer)
        assertNull(viewModel.currentSource)
    }

    @Test
    fun aSourceTheServerRefusesReachesThePlayersErrorPath() {
        // The stub server refuses this mp4, so the failure shows up only once the player tries to
        // load it.
        viewModel.loadSource(sources(VideoSource("video/mp4", 800_000, "$MEDIA/video_800.mp4")), LoadOptions.DEFAULT)
        runUntil { viewModel.errorState.value != null }

        // The player's HTTP status error code passes into the error state unchanged.
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, viewModel.errorState.value?.errorCode)
    }

    @Test
    fun goingToTheBackgroundReleasesThePlayerAndTheNextLoadResumesItsPosition() {
        // The load asks for a start position of 60,000 ms.
        viewModel.loadSource(sources(VideoSource("application/x-mpegurl", 0, "$MEDIA/index.m3u8")), LoadOptions(60_000))

        // Under Robolectric the process lifecycle can be cast to LifecycleRegistry and driven by
        // setting its state.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.STARTED
        // Going from STARTED down to CREATED sends ON_STOP. The controller releases its players on
        // that event.
        process.currentState = Lifecycle.State.CREATED // ON_STOP
        assertNull(viewModel.controller.localPlayer)
        assertNull(viewModel.controller.activePlayer)
        // The release keeps the 60,000 ms position in lastPlaybackState.
        assertEquals(PlaybackState(60_000, 0, true), viewModel.controller.lastPlaybackState)

        // A RESUME load of the same current source takes the position from the kept state.
        viewModel.loadSource(viewModel.currentSource, LoadOptions.RESUME)
        assertEquals(60_000L, viewModel.controller.localPlayer?.currentPosition)
        // The kept state is used once and then cleared.
        assertNull(viewModel.controller.lastPlaybackState)
    }
}
