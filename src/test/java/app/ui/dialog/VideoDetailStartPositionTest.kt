/*
 * Checks where the player on the video detail screen starts, by launching the full app and
 * navigating to VideoDetailFragment with different VideoDetailParams. setUp starts the stub
 * server, installs the keystore stub, clears the DataStore and launches the app before any
 * navigation. startPosition reads the controller of the fragment that was opened last and returns
 * its loadOptions.positionMs.
 */
package app.ui.dialog

import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.analytics2.StreamType
import app.data.DataStorage
import com.google.android.exoplayer2.C
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.VideoMetadata
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import pl.zalsavan.stream.run.AppSession
import stubdevice.AndroidKeyStore
import stubserver.StubServer

/** Where the video detail screen's player starts: start-over from the programme's beginning, the rest at the default position. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class VideoDetailStartPositionTest {
    /**
     * Drives the launched app: starting it, running its looper and finishing it.
     */
    private val app = AppSession()

    /**
     * CATCHUP metadata for channel ONE. All three params in the test share it.
     */
    private val metadata = VideoMetadata(
        title = "Morning News", subtitle = null, videoType = StreamType.CATCHUP, seasonNumber = null, episodeNumber = null,
        durationSec = 1800, year = null, ageRating = 0, mainCategory = null, isLive = false, subCategory1 = null,
        subCategory2 = null, subCategory3 = null, subCategory4 = null, channel = "ONE", startTimestamp = null,
        distributionModel = null, idSzarpAud = null, vortalId = null, sct = null,
    )

    @Before
    fun start() {
        StubServer.ensureStarted()
        AndroidKeyStore.install()
        // Clearing the DataStore keeps values stored by earlier tests in the same process from
        // changing this launch.
        runBlocking { DataStorage.holder.getDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        app.start(app.launchIntent())
        // Three seconds of looper time let the launch finish before the test navigates.
        app.idle(Duration.ofSeconds(3))
    }

    @After
    fun reset() {
        // Finishing the app first, then the two resets below, leaves shared singletons clear for
        // the next test.
        app.finish()
        pl.zalsavan.stream.forgetIxlera()
        FirebaseApp.clearInstancesForTest()
    }

    /** Opens the video detail screen as the screens that play a programme do, and gives where its player starts. */
    private fun startPosition(params: VideoDetailParams): Long {
        // Uses the first NavHostFragment hosted by the launched activity.
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The params go in under the "params" key, the same way other screens open the detail
        // screen.
        host.navController.navigate(R.id.action_global_videoDetailFragment, bundleOf("params" to params))
        app.idle(Duration.ofSeconds(3))
        // Each call in a test navigates again, so last() takes the VideoDetailFragment that was
        // added most recently.
        val controller = host.childFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().last().playbackViewModel.controller
        // The params text is the failure message, so a failure shows which case had no source
        // loaded.
        assertEquals(params.toString(), true, controller.currentSource != null)
        return controller.loadOptions.positionMs
    }

    @Test
    fun startOverBeginsAtTheProgrammesFirstMillisecondAndTheRestAtTheDefaultPosition() {
        // Start-over gives 1 ms, not 0.
        assertEquals(1L, startPosition(VideoDetailParams.ProgramTv("ONE", "ONE", seekToBegin = true, videoMetadata = metadata)))
        // Without seekToBegin, the position stays C.TIME_UNSET, the same as for a Vod.
        assertEquals(C.TIME_UNSET, startPosition(VideoDetailParams.ProgramTv("ONE", "ONE", videoMetadata = metadata)))
        assertEquals(C.TIME_UNSET, startPosition(VideoDetailParams.Vod("101", metadata)))
    }
}
