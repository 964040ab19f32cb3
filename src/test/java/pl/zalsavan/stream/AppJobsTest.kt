package pl.zalsavan.stream

import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.data.DataStorage
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import com.ixlera.sdk.core.Ixlera
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment
import pl.zalsavan.stream.run.AppSession
import stubdevice.AndroidKeyStore
import stubserver.StubServer
import java.time.Duration

/** The jobs as a user does them: the real App and MainActivity from the manifest, driven like ./run. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppJobsTest {
    private val app = AppSession()

    @Before
    fun start() {
        StubServer.ensureStarted()
        AndroidKeyStore.install()
        // The token store is one per process: each test starts without the tokens an earlier one stored.
        runBlocking { DataStorage.holder.getDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        app.start(app.launchIntent())
        app.idle(Duration.ofSeconds(3))
    }

    /** App.onCreate builds Ixlera and Firebase once per process; each test's App builds them again. */
    @After
    fun reset() {
        app.finish()
        Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        FirebaseApp.clearInstancesForTest()
    }

    private fun step(action: AppSession.() -> Unit) {
        app.action()
        app.idle(Duration.ofSeconds(2))
    }

    @Test
    fun withoutStoredTokensTheSplashLeadsToLogin() {
        assertEquals("loginFragmentCompose", app.destination())
    }

    private fun shows(text: String) = assertTrue(app.screen(), app.screen().contains(text))

    @Test
    fun blankFieldsShowTheirMessages() {
        step { tap("Sign in") }
        shows("Enter your e-mail")
        shows("Enter your password")
    }

    @Test
    fun aWrongPasswordShowsTheAuthError() {
        step { type("E-mail", "test@example.com"); type("Password", "wrong"); tap("Sign in") }
        shows("Wrong e-mail or password")
        assertEquals("loginFragmentCompose", app.destination())
    }

    private fun register(password: String, repeat: String) {
        step { tap("Create account") }
        step {
            type("E-mail", "new@example.com"); type("Password", password); type("Repeat password", repeat)
            tap("checkbox 1"); tap("Register")
        }
    }

    @Test
    fun registeringWithPasswordsThatDifferShowsTheFieldError() {
        register("secret123", "other123")
        shows("The passwords differ")
        assertEquals("registerFragmentCompose", app.destination())
    }

    @Test
    fun registeringAGoodFormShowsTheSuccessDialog() {
        register("secret123", "secret123")
        shows("ACCOUNT CREATED")
    }

    @Test
    fun resetPasswordSendsTheLink() {
        step { tap("Forgot password?") }
        step { type("E-mail", "test@example.com"); tap("Send link") }
        shows("LINK SENT")
    }

    private fun logIn() = step { type("E-mail", "test@example.com"); type("Password", "secret123"); tap("Sign in") }

    /** The source the embedded live player has loaded. */
    private fun playing(): String? {
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val guide = host.childFragmentManager.fragments.filterIsInstance<LiveTvFragment>().first()
        val video = guide.childFragmentManager.findFragmentById(R.id.live_video_fragment) as LiveVideoFragment
        return video.providePlaybackViewModel().controller.currentSource?.videoSource?.url
    }

    @Test
    fun loggingInLeadsToTheLiveGuideThatPlaysTheFirstStation() {
        logIn()
        app.idle(Duration.ofSeconds(3))
        assertEquals("liveTvFragment", app.destination())
        assertEquals("http://127.0.0.1:18080/media/live-ONE/index.m3u8", playing())
    }

    @Test
    fun restartWithStoredTokensSkipsLogin() {
        logIn()
        step { restart() }
        app.idle(Duration.ofSeconds(2))
        assertEquals("liveTvFragment", app.destination())
    }

    @Test
    fun logoutReturnsToLogin() {
        logIn()
        app.idle(Duration.ofSeconds(2))
        step { tap("Close") }
        assertEquals("profileFragment", app.destination())
        step { tap("Log out") }
        step { tap("Yes, log out") }
        assertEquals("loginFragmentCompose", app.destination())
    }

    /** A station card has no label: it is the unlabelled element after its row's last "more" button. */
    private fun stationCard(position: Int): String {
        val lines = app.screen().lines().map { it.trim() }
        val cards = lines.indices.filter { i -> i > 0 && lines[i].startsWith("[unlabelled") && lines[i - 1].startsWith("[unlabelled") }
        return lines[cards[position]].removeSurrounding("[", "]")
    }

    @Test
    fun tappingAnotherStationPlaysItsLiveStream() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        step { tap(stationCard(1)) }
        app.idle(Duration.ofSeconds(2))
        assertEquals("http://127.0.0.1:18080/media/live-TWO/index.m3u8", playing())
    }
}
