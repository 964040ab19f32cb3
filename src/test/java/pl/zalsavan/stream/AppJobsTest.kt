/*
 * Drives the whole app under Robolectric as a user would, launching the real activity through
 * AppSession and checking where each tap, typed text, link, push or network change leads. start
 * prepares the process before every launch: StubServer, which every asserted media URL and
 * analytics hit points at, then the device keystore, then cleared cast state and an emptied
 * DataStore, and only then the launch. Every interaction goes through step, which runs an
 * AppSession action and then idles, so assertions read a settled screen. Assertions read the
 * navigation destination, the text dump of the screen, fragments found under the NavHostFragment,
 * the player controller, Robolectric shadows, Firebase Analytics' logged events and StubServer's
 * request log. reset finishes the app and clears the per-process singletons so the next test's App
 * can build them again.
 */
package pl.zalsavan.stream

import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.data.DataStorage
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams
import pl.zalsavan.stream.run.AppSession
import stubdevice.AndroidKeyStore
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.google.android.exoplayer2.ui.PlayerView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.google.android.exoplayer2.C
import com.google.firebase.analytics.FirebaseAnalytics
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import pl.zalsavan.stream.presentation.ui.MainActivity
import android.view.View
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import stubserver.GemiusApi
import androidx.navigation.fragment.findNavController
import navigation.ActionGlobalVideoDetailFragment
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext

/** The jobs as a user does them: the real App and MainActivity from the manifest, driven like ./run. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppJobsTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets a fresh
     * session; the process-wide state is what start and reset have to clear by hand.
     */
    private val app = AppSession()

    @Before
    fun start() {
        // Runs before the launch because the app talks to this server from its first screens, and
        // every playlist URL the tests expect is on its loopback port 18080.
        StubServer.ensureStarted()
        // Installed before the launch, so anything the app sets up at startup already finds the
        // device keystore in place.
        AndroidKeyStore.install()
        // Called here as well as in reset, so each launch begins with no cast state left over from
        // an earlier test in the same process.
        forgetCast()
        // The token store is one per process: each test starts without the tokens an earlier one stored.
        runBlocking { DataStorage.holder.getDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
        // Three seconds gives the splash time to choose between the login screen and the live
        // guide before the first assertion.
        app.start(app.launchIntent())
        // A test that asserts straight after start, such as the first one, relies on this wait
        // alone.
        app.idle(Duration.ofSeconds(3))
    }

    /** App.onCreate builds Ixlera and Firebase once per process; each test's App builds them again. */
    @After
    fun reset() {
        // The app is finished first; only then are the Ixlera and Cast singletons and the Firebase
        // instances dropped, ready for the next test's App.onCreate.
        app.finish()
        forgetIxlera()
        forgetCast()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * The action runs with the session as its receiver, so the lambdas call tap, type, restart or
     * activity() directly. The two-second idle after it lets navigation, network calls and
     * recomposition settle; screens that take longer get an extra app.idle at the call site.
     */
    private fun step(action: AppSession.() -> Unit) {
        app.action()
        app.idle(Duration.ofSeconds(2))
    }

    @Test
    fun withoutStoredTokensTheSplashLeadsToLogin() {
        // With the DataStore cleared in start, the splash finds no tokens and routes to the login
        // destination.
        assertEquals("loginFragmentCompose", app.destination())
    }

    /**
     * The whole screen dump is the failure message, so a failed check prints what was actually on
     * screen.
     */
    private fun shows(text: String) = assertTrue(app.screen(), app.screen().contains(text))

    @Test
    fun blankFieldsShowTheirMessages() {
        // One tap on an empty form must raise both field messages together, not only the first.
        step { tap("Sign in") }
        shows("Enter your e-mail")
        shows("Enter your password")
    }

    @Test
    fun aWrongPasswordShowsTheAuthError() {
        // All three actions share one step, so the screen is read only once the error has come
        // back, and the destination check proves the form stayed on login.
        step { type("E-mail", "test@example.com"); type("Password", "wrong"); tap("Sign in") }
        shows("Wrong e-mail or password")
        assertEquals("loginFragmentCompose", app.destination())
    }

    /**
     * Both register tests share this path: it opens the form from login, fills all three fields,
     * ticks the first checkbox and submits, so only the two passwords decide the result.
     */
    private fun register(password: String, repeat: String) {
        step { tap("Create account") }
        step {
            type("E-mail", "new@example.com"); type("Password", password); type("Repeat password", repeat)
            tap("checkbox 1"); tap("Register")
        }
    }

    @Test
    fun registeringWithPasswordsThatDifferShowsTheFieldError() {
        // The passwords differ, so the form must stay on the register destination with the field
        // error instead of moving on.
        register("secret123", "other123")
        shows("The passwords differ")
        assertEquals("registerFragmentCompose", app.destination())
    }

    @Test
    fun registeringAGoodFormShowsTheSuccessDialog() {
        // Matching passwords with the checkbox ticked go through to the success dialog.
        register("secret123", "secret123")
        shows("ACCOUNT CREATED")
    }

    @Test
    fun resetPasswordSendsTheLink() {
        // The reset form opens from the login screen's link before the e-mail is typed.
        step { tap("Forgot password?") }
        step { type("E-mail", "test@example.com"); tap("Send link") }
        shows("LINK SENT")
    }

    /**
     * These credentials succeed, unlike the "wrong" password above; every test that needs a
     * logged-in user starts here.
     */
    private fun logIn() = step { type("E-mail", "test@example.com"); type("Password", "secret123"); tap("Sign in") }

    private fun guide(): LiveTvFragment {
        // Looks for the NavHostFragment among the activity's fragments and then for LiveTvFragment
        // among its children; first() throws NoSuchElementException unless the guide is the
        // current screen, so call it only once login has landed there.
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        return host.childFragmentManager.fragments.filterIsInstance<LiveTvFragment>().first()
    }

    /**
     * The live player sits inside the guide as a child fragment with the live_video_fragment id;
     * its playback view model owns the controller the live-player assertions inspect.
     */
    private fun playerViewModel() = (guide().childFragmentManager.findFragmentById(R.id.live_video_fragment) as LiveVideoFragment).providePlaybackViewModel()

    /**
     * The controller exposes the loaded source, the local player and the cast player that the
     * assertions compare.
     */
    private fun player() = playerViewModel().controller

    /** The source the embedded live player has loaded. */
    private fun playing(): String? = player().currentSource?.videoSource?.url

    @Test
    fun loggingInLeadsToTheLiveGuideThatPlaysTheFirstStation() {
        // The extra three seconds after the step let the guide load its stations and start the
        // first one.
        logIn()
        app.idle(Duration.ofSeconds(3))
        assertEquals("liveTvFragment", app.destination())
        // With nothing tapped yet, the embedded player is on station ONE's live playlist.
        assertEquals("http://127.0.0.1:18080/media/live-ONE/index.m3u8", playing())
    }

    @Test
    fun restartWithStoredTokensSkipsLogin() {
        logIn()
        // start clears the tokens only at the beginning of a test, so the ones stored by logIn
        // survive the restart and the splash skips login.
        step { restart() }
        app.idle(Duration.ofSeconds(2))
        assertEquals("liveTvFragment", app.destination())
    }

    @Test
    fun logoutReturnsToLogin() {
        logIn()
        app.idle(Duration.ofSeconds(2))
        // On the guide, "Close" opens the profile, where the logout button is.
        step { tap("Close") }
        assertEquals("profileFragment", app.destination())
        step { tap("Log out") }
        // Logging out asks for confirmation, and only its "Yes" takes the app back to login.
        step { tap("Yes, log out") }
        assertEquals("loginFragmentCompose", app.destination())
    }

    /** A station card has no label: it is the unlabelled element after its row's last "more" button. */
    private fun stationCard(position: Int): String {
        // Lines are trimmed, but their brackets are kept so the "[unlabelled" prefix can be
        // matched.
        val lines = app.screen().lines().map { it.trim() }
        // Indices where a line and the one before it are both unlabelled: in "[unlabelled 3]",
        // "[unlabelled 4]" the second is kept as a card. The i > 0 check keeps lines[i - 1] in
        // range.
        val cards = lines.indices.filter { i -> i > 0 && lines[i].startsWith("[unlabelled") && lines[i - 1].startsWith("[unlabelled") }
        // Brackets are stripped to give a tappable label such as "unlabelled 4"; a position beyond
        // the cards found throws IndexOutOfBoundsException.
        return lines[cards[position]].removeSurrounding("[", "]")
    }

    @Test
    fun tappingAnotherStationPlaysItsLiveStream() {
        logIn()
        // Six seconds gives the guide time to fill its EPG rows, so the cards counted by
        // stationCard are all on screen.
        app.idle(Duration.ofSeconds(6))
        // Position 1 is the second card, which the next assertion expects to be station TWO.
        step { tap(stationCard(1)) }
        app.idle(Duration.ofSeconds(2))
        assertEquals("http://127.0.0.1:18080/media/live-TWO/index.m3u8", playing())
    }

    /** A programme card of station ONE as shown ("Title d MMM, HH:mm - HH:mm"), with its day and times. */
    private class Card(val label: String, val day: LocalDate, val start: LocalDateTime, val end: LocalDateTime)

    /**
     * Reads programme cards from the screen dump; the default titles are station ONE's, and a
     * caller can pass other titles to read another station's cards in the same label format.
     */
    private fun stationOneCards(titles: List<String> = listOf("Morning News", "City Stories", "Weather", "Evening Film")): List<Card> {
        /**
         * Taken once, so every card in a single call is resolved against the same day.
         */
        val today = LocalDate.now()
        return app.screen().lines().mapNotNull { line ->
            val label = line.trim().removeSurrounding("[", "]")
            // Matches the label's tail: a day of one or two digits, a month word that is captured
            // by \S+ and then ignored, and two HH:mm times. Lines without that tail are dropped.
            val m = Regex("""(\d{1,2}) \S+, (\d{2}):(\d{2}) - (\d{2}):(\d{2})$""").find(label) ?: return@mapNotNull null
            // Only cards whose label begins with one of the wanted titles are kept, which leaves
            // other stations' rows out.
            if (titles.none { label.startsWith(it) }) return@mapNotNull null
            // The five groups come out in order: day, start hour, start minute, end hour, end
            // minute.
            val (d, h1, m1, h2, m2) = m.destructured
            // The month is not parsed, so the day is found by searching from three days back to
            // two days ahead for a matching day of month. A card showing day 1 while today is the
            // last of the month resolves to tomorrow; a day outside that window throws
            // NoSuchElementException.
            val day = (-3L..2L).map { today.plusDays(it) }.first { it.dayOfMonth == d.toInt() }
            val start = day.atTime(h1.toInt(), m1.toInt())
            // An end that is not after the start means the programme runs past midnight: 23:30 -
            // 00:15 ends at 00:15 the next day. Equal times are pushed a day as well.
            val end = day.atTime(h2.toInt(), m2.toInt()).let { if (it.isAfter(start)) it else it.plusDays(1) }
            Card(label, day, start, end)
        }
    }

    @Test
    fun aProgrammeThatIsOverPlaysAsCatchUp() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // The first card whose end has already passed is a programme that can only play as
        // catch-up.
        val card = stationOneCards().first { it.end.isBefore(LocalDateTime.now()) }
        step { tap(card.label) }
        app.idle(Duration.ofSeconds(2))
        // BASIC_ISO_DATE writes the day as yyyyMMdd, which the catch-up URL carries after the
        // station code.
        val day = card.day.format(DateTimeFormatter.BASIC_ISO_DATE)
        // The loaded URL is the failure message, and the !! fails the test if nothing has been
        // loaded at all.
        assertTrue(playing(), playing()!!.startsWith("http://127.0.0.1:18080/media/vod-ONE-$day-"))
    }

    @Test
    fun aProgrammeStillToComeOpensItsSheetThatSetsACalendarReminder() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // A start more than ten seconds away keeps the programme from going on air while the
        // test's steps run.
        val card = stationOneCards().first { it.start.isAfter(LocalDateTime.now().plusSeconds(10)) }
        step { tap(card.label) }
        // Tapping a programme still to come only opens its sheet, so the live stream keeps
        // playing.
        assertEquals("http://127.0.0.1:18080/media/live-ONE/index.m3u8", playing())
        step { tap("Remind me") }
        // The shadow application records every activity the app starts.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // nextStartedActivity removes one recorded intent per call and returns null when none are
        // left, which ends the sequence; the reminder is the first ACTION_INSERT intent, and first
        // throws if there is none.
        val insert = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_INSERT }
        // The calendar title is only the programme's name, so it has to be a prefix of the card
        // label, which also carries the day and times.
        assertTrue(card.label.startsWith(insert.getStringExtra("title")!!))
    }

    @Test
    fun pullingTheGuideDownReloadsIt() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // The rows list is kept so that its identity can be compared after the refresh.
        val rows = guide().liveTvViewModel.uiState.value.stationsEpgRows
        // The root view receives the touches, so they pass through normal dispatch down to the
        // guide's pull-to-refresh container.
        val root = guide().requireView().rootView
        val x = root.width / 2f
        // A single down time is shared by every event; each event's own time is offset from it.
        val time = SystemClock.uptimeMillis()
        // The press starts in the middle of the width, at 45% of the height, below the player.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, root.height * 0.45f, 0))
        // Twenty moves, 16 ms apart and 30 px further down each time, drag the finger 600 px in
        // all.
        for (i in 1..20) root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_MOVE, x, root.height * 0.45f + i * 30f, 0))
        // The release comes one frame after the last move, at the full 600 px offset.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 21 * 16L, MotionEvent.ACTION_UP, x, root.height * 0.45f + 600f, 0))
        app.idle(Duration.ofSeconds(4))
        // The pull-to-refresh flag is expected to read true after the gesture.
        assertEquals(true, guide().liveTvViewModel.pullToRefresh.value)
        // assertNotSame checks only that a new list object has arrived, not that its contents
        // differ.
        assertNotSame(rows, guide().liveTvViewModel.uiState.value.stationsEpgRows)
    }

    /** Opens the sheet of station ONE's programme on air, through the button beside its card. */
    private fun openTheSheetOfTheProgrammeOnAir(): Card {
        // Taken once, so the start and end checks below compare against the same moment.
        val now = LocalDateTime.now()
        // On air means started no later than now and still running for more than ten seconds, so
        // it cannot end while the sheet opens.
        val card = stationOneCards().first { !it.start.isAfter(now) && it.end.isAfter(now.plusSeconds(10)) }
        val lines = app.screen().lines().map { it.trim().removeSurrounding("[", "]") }
        // In the dump, the button that opens a card's sheet is the line right after the card's
        // label.
        step { tap(lines[lines.indexOf(card.label) + 1]) }
        return card
    }

    @Test
    fun theProgrammeSheetPlaysTheProgrammeFromTheBeginningInTheFullScreenPlayer() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // The sheet belongs to the programme on air, so "Play from the beginning" must restart it
        // as catch-up and not as live.
        val card = openTheSheetOfTheProgrammeOnAir()
        step { tap("Play from the beginning") }
        app.idle(Duration.ofSeconds(2))
        // Playing from the beginning leaves the guide for the full-screen video detail
        // destination.
        assertEquals("videoDetailFragment", app.destination())
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The detail screen's own playback view model holds the source; the guide's embedded
        // controller is not the one checked here.
        val detail = host.childFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().first()
        val url = detail.playbackViewModel.controller.currentSource?.videoSource?.url
        // The catch-up URL names station ONE and the card's day in yyyyMMdd form.
        assertTrue(url, url!!.startsWith("http://127.0.0.1:18080/media/vod-ONE-${card.day.format(DateTimeFormatter.BASIC_ISO_DATE)}-"))
    }

    @Test
    fun theProgrammeSheetKeepsAFavouriteAndOpensTheProgrammePage() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        val card = openTheSheetOfTheProgrammeOnAir()
        // The heart button's label switches to "Remove from favourites" once the favourite is
        // stored.
        step { tap("Add to favourites") }
        shows("Remove from favourites")
        step { tap("More information") }
        // "More information" leads to the programme page destination.
        assertEquals("CyleRelFragment", app.destination())
        // Two cuts leave just the title: everything before " - " drops the end time, and
        // everything before the day, with a space on each side, drops the date and start time. A
        // label that begins "Weather 14 " therefore yields "Weather".
        shows(card.label.substringBefore(" - ").substringBefore(" ${card.day.dayOfMonth} "))
    }

    @Test
    fun choosingAQualityInThePlayerSettingsSelectsThatVideoTrack() {
        logIn()
        // Four seconds lets the live player load its tracks before the settings sheet lists the
        // qualities.
        app.idle(Duration.ofSeconds(4))
        step { tap("Show player controls") }
        step { tap("Player settings") }
        step { tap("Quality") }
        step { tap("720p") }
        // Only the track groups of the local player's video type are read.
        val video = player().localPlayer!!.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
        // Collects the height of every selected track in every video group, so listOf(720) means
        // exactly one track, 720 high, is selected.
        val selected = video.flatMap { g -> (0 until g.length).filter { g.isTrackSelected(it) }.map { g.getTrackFormat(it).height } }
        assertEquals(listOf(720), selected)
    }

    @Test
    fun aStationThisDeviceCannotPlayShowsTheErrorDialogAndRetryTriesAgain() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // Position 2 is the third card, a station whose stream this device cannot play.
        step { tap(stationCard(2)) }
        app.idle(Duration.ofSeconds(2))
        shows("Error code: 3000001")
        // The error state object is kept so that Retry can be shown to produce a new one.
        val failed = playerViewModel().errorState.value
        step { tap("Retry") }
        // assertNotSame proves that Retry made a fresh attempt, which then fails with the same
        // code.
        assertNotSame(failed, playerViewModel().errorState.value)
        shows("Error code: 3000001")
    }

    @Test
    fun fullScreenLocksTheScreenInLandscape() {
        logIn()
        app.idle(Duration.ofSeconds(4))
        step { tap("Show player controls") }
        step { tap("Full screen") }
        // Full screen asks the activity for sensor landscape, so the picture can turn either way
        // but stays landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, app.activity().requestedOrientation)
    }

    @Test
    fun pictureInPictureHidesThePlayerControls() {
        // The picture-in-picture feature is declared before the app starts using the player, so
        // the app's check for it passes.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        logIn()
        app.idle(Duration.ofSeconds(4))
        step { tap("Show player controls") }
        step { tap("Picture in picture") }
        assertTrue(app.activity().isInPictureInPictureMode)
        val video = guide().childFragmentManager.findFragmentById(R.id.live_video_fragment)!!
        // In picture-in-picture the live PlayerView stops showing its controller.
        assertEquals(false, video.requireView().findViewById<PlayerView>(R.id.player_view)!!.useController)
    }

    /** The default network becomes one of the given transport, as the system tells the app. */
    private fun connectTo(transport: Int) {
        // The !! asserts that the app context provides a ConnectivityManager.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // The capabilities carry only the given transport.
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        // Later queries for the active network now return these capabilities.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Every callback the app registered is told of the change directly, the way the system
        // would report it.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    @Test
    fun withWifiOnlyPlaybackLosingWifiPausesTheLivePlayer() {
        // Wi-Fi is set before login, so the app starts on Wi-Fi and the setting can be turned on
        // without pausing anything.
        connectTo(NetworkCapabilities.TRANSPORT_WIFI)
        logIn()
        // The profile is reached through "Close"; Settings is opened from there and its first
        // checkbox is ticked.
        step { tap("Close") }
        step { tap("Settings") }
        step { tap("checkbox 1") }
        // Two back presses leave Settings and then the profile, landing on the guide again.
        repeat(2) { step { (activity() as FragmentActivity).onBackPressedDispatcher.onBackPressed() } }
        app.idle(Duration.ofSeconds(4))
        // Still on Wi-Fi, the live player is set to play.
        assertEquals(true, player().localPlayer?.playWhenReady)
        // The network change runs inside step, so the app has handled the callback before the
        // assertions.
        step { connectTo(NetworkCapabilities.TRANSPORT_CELLULAR) }
        // Losing Wi-Fi shows the message and sets playWhenReady to false.
        shows("Wi-Fi only playback")
        assertEquals(false, player().localPlayer?.playWhenReady)
    }

    // --- bottom bar, screen analytics, links ---

    private fun navigation() = (app.activity() as MainActivity).navigationViewModel

    @Test
    fun theBottomBarMovesBetweenTheFourSectionsAndHidesOnTheProfile() {
        logIn()
        // After login the bar starts in the STREAM section.
        assertEquals(NavigationState.STREAM, navigation().section.value)
        // Brackets in the dump surround an element's label, so this finds the Catch-up tab itself
        // and not any text that merely contains the word.
        shows("[Catch-up]")
        for ((label, destination, section) in listOf(
            Triple("Catch-up", "cuMainFragment", NavigationState.CU),
            Triple("Recommended", "mainPromoFragment", NavigationState.PROMO),
            Triple("Search", "mainSearchFragment", NavigationState.SEARCH),
            Triple("Live TV", "liveTvFragment", NavigationState.STREAM),
        )) {
            // Each tab must update the destination, the section and the bar's visibility together.
            step { tap(label) }
            assertEquals(destination, app.destination())
            assertEquals(section, navigation().section.value)
            // The bar stays visible on all four section screens.
            assertEquals(true, navigation().barVisible.value)
        }
        // The profile opened by "Close" is the one destination here where the bar hides.
        step { tap("Close") }
        assertEquals("profileFragment", app.destination())
        assertEquals(false, navigation().barVisible.value)
    }

    @Test
    fun eachScreenSendsItsScreenViewAndItsGemiusHit() {
        // The analytics instance is read from the application context; its logged events can be
        // counted before and after.
        val analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        // Counts taken before the restart let the assertions below ignore whatever start() already
        // logged.
        val events = analytics.loggedEvents.size
        val requests = StubServer.requests().size
        // A restart inside this test makes the login screen send a screen view that the counters
        // can see.
        step { restart() }
        logIn()
        step { tap("Catch-up") }
        val logged = analytics.loggedEvents.drop(events)
        // The screen views, in order, are login, the live guide and then catch-up.
        assertEquals(listOf("login", "stream", "catchup"), logged.filter { it.name == "screen_view" }.map { it.params.getString("screen_name") })
        assertTrue(logged.any { it.name == "login_start" })
        // Gemius hits are found in StubServer's request log by their request line.
        val hits = StubServer.requests().drop(requests).filter { it.startsWith("GET /gemius/hit") }
        // The hit's screen name appears URL-encoded at the end of the request, and both screens
        // must have a hit.
        assertTrue(hits.toString(), hits.any { it.endsWith("SCREEN_HIT%3Dstream") } && hits.any { it.endsWith("SCREEN_HIT%3DCatchup") })
    }

    /** Opens [link] as a tapped link does (MainActivity started again with it) and waits for the splash. */
    private fun follow(link: String) {
        // The link is delivered the way a tapped link would arrive.
        step { open(link) }
        // The extra two seconds let the splash route the link before the test asserts the
        // destination.
        app.idle(Duration.ofSeconds(2))
    }

    @Test
    fun aStreamLinkOpensTheGuidePlayingThatStation() {
        logIn()
        // The code parameter selects the station: the guide opens and plays station TWO.
        follow("pl.tvpgo://stream?code=TWO")
        assertEquals("liveTvFragment", app.destination())
        assertEquals("http://127.0.0.1:18080/media/live-TWO/index.m3u8", playing())
    }

    @Test
    fun theSplashSendsEachKindOfLinkWhereItBelongs() {
        logIn()
        // Each link kind is followed from wherever the previous one left the app.
        follow("pl.tvpgo://polecane")
        assertEquals("mainPromoFragment", app.destination())
        // A catch-up link carrying video_detail opens the programme page.
        follow("pl.tvpgo://catchup?video_detail=o3")
        assertEquals("CyleRelFragment", app.destination())
        follow("https://example.com/page")
        // A link the app does not handle goes out to another activity.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // The outgoing ACTION_VIEW keeps the page's address and adds a query string to it.
        assertTrue(generateSequence { started.nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString!!.startsWith("https://example.com/page?") })
        // A dynamic link without the programme's type opens the catch-up home.
        follow("https://stream.link.test/?link=https%3A%2F%2Fstream.link.test%2Fshare%3Fvideo_id%3Do3")
        // With no programme type in the shared link, the app falls back to the catch-up home.
        assertEquals("cuMainFragment", app.destination())
    }

    @Test
    fun aSheetSharesALinkThatOpensTheProgrammePage() {
        logIn()
        step { tap("Catch-up") }
        val lines = app.screen().lines().map { it.trim().removeSurrounding("[", "]") }
        // The element two lines below the "Ostatnio w telewizji" heading opens a card's sheet; the
        // share comes from that sheet.
        step { tap(lines[lines.indexOf("Ostatnio w telewizji") + 2]) }
        step { tap("Share") }
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // The share goes out as a chooser, which wraps the actual share intent.
        val chooser = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // The link is the text of the wrapped share intent.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Following the shared link from inside the app must reach the page it was shared from.
        follow(link)
        assertEquals("CyleRelFragment", app.destination())
        // The programme page shows the episode the link names.
        shows("Odcinek 3")
    }
    @Test
    fun aVideoThatFailsToLoadShowsItsDialogWhoseCancelLoadsItAgain() {
        // Reaching the video detail through the driver gives the test a ProgramTv to copy and a
        // nav controller that can navigate.
        playTheCatchUpDriver()
        // Only the record id changes, to one the server cannot serve, so everything else in the
        // params stays valid.
        val missing = (videoDetailParams() as VideoDetailParams.ProgramTv).copy(recordId = "missing")
        // The global action opens the video detail screen directly, without going through a card.
        step { detail().findNavController().navigate(ActionGlobalVideoDetailFragment(missing)) }
        shows("Cannot play the video")
        // Loads are counted from StubServer's request log by the stream path of that record id.
        val loads = { StubServer.requests().count { it.contains("/stream/missing") } }
        assertEquals(1, loads())
        step { tap("Cancel") }
        // Cancel in the error dialog loads the video again, which makes a second request.
        assertEquals(2, loads())
    }

    // --- browse ---

    /** The menu button of the card whose label holds [card]: the next unlabelled element after it. */
    private fun menuOf(card: String): String {
        // Trimmed lines keep their brackets, so labelled and unlabelled elements can be told
        // apart.
        val lines = app.screen().lines().map { it.trim() }
        // The first labelled element whose label contains the card text is taken as the card.
        val at = lines.indexOfFirst { it.startsWith("[") && it.contains(card) }
        // Starting from the card's line, the first unlabelled element is its menu button, returned
        // without brackets so it can be tapped.
        return lines.drop(at).first { it.startsWith("[unlabelled") }.removeSurrounding("[", "]")
    }

    private fun catchUp() {
        logIn()
        step { tap("Catch-up") }
    }

    /**
     * Presses back the way the system does, so the app's own back handlers run.
     */
    private fun back() = step { (activity() as FragmentActivity).onBackPressedDispatcher.onBackPressed() }

    private fun videoDetailParams(): VideoDetailParams {
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The arguments the video detail screen was opened with tell which programme it plays.
        return host.childFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().first().navArgs.params
    }

    @Test
    fun aCatchUpCardsSheetAddsAFavouriteWhoseHeartStaysFilledAfterARestart() {
        catchUp()
        shows("Ostatnio w telewizji")
        shows("Filmy")
        // The second "Add to favourites" on screen belongs to the sheet, as the comment below
        // explains.
        step { tap(menuOf("Odcinek 2")) }
        // The first "Add to favourites" is the driver's heart, under the sheet.
        step { tap("Add to favourites #2") }
        // After the restart the app must rebuild its state; the login is not repeated here.
        step { restart() }
        app.idle(Duration.ofSeconds(2))
        step { tap("Catch-up") }
        shows("Add to favourites")
        // The same card's sheet, opened again after the restart, must still read "Remove from
        // favourites".
        step { tap(menuOf("Odcinek 2")) }
        shows("Remove from favourites")
    }

    @Test
    fun theDriversPlayButtonOpensTheVideoDetailOnItsProgramme() {
        catchUp()
        // The driver's buttons without a label: information, then play.
        step { tap("unlabelled 2") }
        // The driver's play button goes to the video detail destination.
        assertEquals("videoDetailFragment", app.destination())
        val params = videoDetailParams() as VideoDetailParams.ProgramTv
        // The record id carries both the station code and the programme id.
        assertEquals("ONE-o3", params.recordId)
        assertEquals("Dom nad rzeką", params.videoMetadata.title)
    }

    @Test
    fun aCardOpensTheProgrammePageWhoseTabsListEpisodesAndPeopleALongOnePagingAsItScrolls() {
        catchUp()
        // Tapping the card's title opens its programme page.
        step { tap("Wydanie wieczorne") }
        assertEquals("CyleRelFragment", app.destination())
        // "Obsada" is the people tab, which lists Ewa Kruk.
        step { tap("Obsada") }
        shows("Ewa Kruk")
        step { tap("Odcinki") }
        shows("Wiadomości Wydanie 1")
        // 47 editions, 40 a page: the oldest come with the second page, as the list scrolls to them.
        assertTrue(!app.screen().contains("Wydanie 45"))
        // Each scroll step targets the list by its items' label prefix, and its idle gives the
        // next page time to arrive.
        repeat(8) { step { scroll("Wiadomości Wydanie") } }
        shows("Wiadomości Wydanie 45")
    }

    @Test
    fun theProgrammePagesSheetSetsAReminderAndPlaysAnEpisodeInTheVideoDetail() {
        catchUp()
        step { tap("Odcinek 2") }
        // Season 2's tab holds episodes 3 and 4, whose menus come next.
        step { tap("Sezon 2") }
        step { tap(menuOf("Dom nad rzeką Odcinek 4")) }
        step { tap("Remind me") }
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val insert = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_INSERT }
        // The reminder's title is the episode name alone, without the series name.
        assertEquals("Odcinek 4", insert.getStringExtra("title"))
        // Back closes the sheet before the menu of another episode is opened.
        back()
        step { tap(menuOf("Dom nad rzeką Odcinek 3")) }
        // "Watch live" from episode 3's sheet opens it in the video detail screen with the record
        // id the driver used.
        step { tap("Watch live") }
        assertEquals("videoDetailFragment", app.destination())
        assertEquals("ONE-o3", (videoDetailParams() as VideoDetailParams.ProgramTv).recordId)
    }

    @Test
    fun thePromotedItemsOpenTheirSheetWhoseHeartKeepsAFavourite() {
        logIn()
        step { tap("Recommended") }
        // Promoted items follow the same card-then-menu layout, so menuOf finds their sheet
        // button.
        step { tap(menuOf("Góry i doliny")) }
        shows("More information")
        step { tap("Add to favourites") }
        shows("Remove from favourites")
    }

    /** Adds "Odcinek 2" to the favourites from its sheet, then opens the profile's favourites. */
    private fun favouriteOdcinek2AndOpenTheFavourites() {
        // Shared by the favourites tests: the favourite is added from the catch-up sheet, back
        // closes the sheet, and the profile opened by "Close" leads to "Favourites".
        catchUp()
        step { tap(menuOf("Odcinek 2")) }
        step { tap("Add to favourites #2") }
        back()
        step { tap("Close") }
        step { tap("Favourites") }
    }

    @Test
    fun profileFavouritesListsAFavouriteAndRemovingItLeavesTheEmptyState() {
        favouriteOdcinek2AndOpenTheFavourites()
        shows("Dom nad rzeką Odcinek 2")
        // "MORE" opens the favourite's sheet in the profile list.
        step { tap("MORE") }
        step { tap("Remove from favourites") }
        // Removing the only favourite leaves the empty state.
        shows("No favourites yet")
        step { tap("Browse programs") }
        // The empty state's button leads to the catch-up home.
        assertEquals("cuMainFragment", app.destination())
    }

    // --- push and Ixlera ---

    private fun context() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Lists every notification the app has posted through the system NotificationManager.
     */
    private fun notifications() = shadowOf(context().getSystemService(android.app.NotificationManager::class.java)).allNotifications

    @Test
    fun thePushTokenIsRegisteredWithIxleraAtStartAndAsANewToken() {
        // The idle lets both token registrations finish before the log is read.
        app.idle(Duration.ofSeconds(2))
        // Reading result requires the token task to have finished, which the idle above allows
        // for.
        val token = com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result
        val log = org.robolectric.shadows.ShadowLog.getLogsForTag("Stream").map { it.msg }
        // The log line marked source=0 is the registration at start.
        assertTrue(log.toString(), "Ixlera - push token registered (source=0): $token" in log)
        // The source=1 line is the registration that comes with a new token.
        assertTrue(log.toString(), "Ixlera - push token registered (source=1): $token" in log)
    }

    @Test
    fun anIxleraPushShowsItsNotification() {
        // The push is delivered inside step so the app has posted its notification before it is
        // read.
        step { push("""{"issuer":"Ixlera","contentType":"simple-push","content":{"notification":{"title":"New episode","body":"Watch it now"}}}""") }
        // single() fails unless the push produced exactly one notification.
        val notification = notifications().single()
        // The notification goes to the app's default channel, as named in its string resources.
        assertEquals(context().getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("New episode", notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        assertEquals("Watch it now", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun loggingInSignsTheIxleraClientInAndLoggingOutSignsItOut() {
        logIn()
        app.idle(Duration.ofSeconds(2))
        assertTrue(com.ixlera.sdk.client.storage.PromoScreenKt.getClientStorage().isSignedIn)
        // The signed-in client registers the push token again, under its own uuid.
        val log = org.robolectric.shadows.ShadowLog.getLogsForTag("Stream").map { it.msg }
        // A count of at least two means the start-up registration plus the one the signed-in
        // client adds under its own uuid.
        assertTrue(log.toString(), log.count { it.startsWith("Ixlera - push token registered (source=0)") } >= 2)
        // No registration attempt may have failed on the way.
        assertTrue(log.toString(), log.none { it.startsWith("Ixlera - push token registration failed") })
        step { tap("Close") }
        step { tap("Log out") }
        step { tap("Yes, log out") }
        // Logging out signs the Ixlera client out again.
        assertEquals(false, com.ixlera.sdk.client.storage.PromoScreenKt.getClientStorage().isSignedIn)
    }

    @Test
    fun anEventIsQueuedForIxleraAndSentWhenTheQueueIsFlushed() {
        // A failed login is enough to put at least one event into the queue.
        step { type("E-mail", "test@example.com"); type("Password", "wrong"); tap("Sign in") }
        // The queue is the shared event store, read directly, so its count can be watched.
        val queue = com.ixlera.sdk.event.storage.SqliteEventStorage.getInstance()
        assertTrue(queue.count() > 0)
        // Six seconds allows the queue to be flushed; afterwards count() must report zero.
        app.idle(Duration.ofSeconds(6))
        assertEquals(0L, queue.count())
    }

    /** Publishes Remote Config values on the stand-in server, as the Firebase console does. */
    private fun publishRemoteConfig(values: String) {
        // The URL is built from the Remote Config address and project id in the app's resources,
        // so the values go to the same server the app fetches from.
        val url = context().getString(R.string.firebase_remote_config_url) + "v1/projects/" + context().getString(R.string.project_id) + "/remoteConfig"
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        // A PUT with a body replaces the published values.
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(values.toByteArray()) }
        // Reading responseCode sends the request, and 200 confirms the values were stored.
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun withForceUpdateSetOnTheServerTheReopenedAppStartsTheImmediateUpdate() {
        // A fake update manager reports an available update with version code 2.
        val store = com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(context()).apply { setUpdateAvailable(2) }
        // The app is told to use this fake for its update checks.
        pl.zalsavan.stream.presentation.ui.answerUpdatesWith(store)
        // The published value has to be in place before the app fetches the config.
        publishRemoteConfig("""{"force_update":"true"}""")
        try {
            // The process leaves the foreground and comes back: App fetches and activates the config.
            val process = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
            // Going from CREATED back to STARTED moves the process to the background and then to
            // the foreground, which makes App fetch and activate the config.
            step { process.currentState = androidx.lifecycle.Lifecycle.State.CREATED; process.currentState = androidx.lifecycle.Lifecycle.State.STARTED }
            step { restart() }
            // The reopened app has to start an IMMEDIATE update.
            assertEquals(com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE, store.typeForUpdateInProgress)
        } finally {
            // The server's values outlive this test, so finally puts force_update back to false
            // even when an assertion fails.
            publishRemoteConfig("""{"force_update":"false"}""")
        }
    }

    // --- search ---

    private fun openSearch() {
        // Search is one of the bottom-bar tabs, reached after login.
        logIn()
        step { tap("Search") }
    }

    /** Types the query in the search field and presses the keyboard's search key. */
    private fun search(query: String) {
        // Typing and pressing search happen in separate steps, each followed by its own idle.
        step { type("Search", query) }
        // The keyboard's search action is what runs the query.
        step { enter("Search") }
    }

    @Test
    fun aTextSearchListsTheTabsOfTheTrimmedQueryAndOpensTheProgrammePage() {
        openSearch()
        // Two characters are below the minimum, so no results and no tabs appear.
        search("rz")
        shows("Type at least 3 characters")
        assertFalse(app.screen().contains("Programy"))
        // The spaces around the query are trimmed before it is searched, so " rzek " searches for
        // "rzek".
        search(" rzek ")
        shows("Dom nad rzeką Odcinek 1")
        shows("Osoby")
        val events = FirebaseAnalytics.getInstance(app.activity()).loggedEvents
        // The trimmed term is also the one the search event reports.
        assertTrue(events.any { it.name == "search" && it.params.getString("search_term") == "rzek" })
        step { tap("Dom nad rzeką Odcinek 2") }
        assertEquals("CyleRelFragment", app.destination())
    }

    @Test
    fun theLandingListsRecentAndMostSearchedQueriesAndDeletesARecentOne() {
        openSearch()
        search("wiadom")
        // Clearing the field goes back to the landing, where the past query appears as a bracketed
        // element.
        step { tap("Clear search") }
        shows("[wiadom]")
        // "Delete" removes the recent query, so the text disappears from the whole screen.
        step { tap("Delete") }
        assertFalse(app.screen().contains("wiadom"))
        step { tap("Most searched") }
        // The most searched list still shows the query after it was deleted from the recent ones.
        shows("[wiadom]")
    }

    @Test
    fun aPersonFromTheResultsListsThatPersonsProgrammes() {
        openSearch()
        search("rzek")
        // "Osoby" is the people tab of the results.
        step { tap("Osoby") }
        step { tap("Piotr Sowa") }
        shows("Góry i doliny Film")
        // The person's page lists only that person's programmes, so someone else's name must not
        // appear.
        assertFalse(app.screen().contains("Anna Lis"))
    }

    @Test
    fun aPersonFromAProgrammePagesPeopleTabListsThatPersonsProgrammes() {
        openSearch()
        search("rzek")
        step { tap("Dom nad rzeką Odcinek 2") }
        // The same people tab of the programme page is reached here from a search result.
        step { tap("Obsada") }
        step { tap("Ewa Kruk") }
        // "Search people" on the person's entry returns to the search destination with that
        // person's programmes listed.
        step { tap("Search people") }
        assertEquals("mainSearchFragment", app.destination())
        shows("Wiadomości Wydanie wieczorne")
    }

    // --- video detail ---

    private fun detail(): VideoDetailFragment {
        // The same lookup as in guide(), here for the video detail screen; it throws unless that
        // screen is shown.
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // A VideoDetailFragment is looked up afresh on each call, so no test keeps a fragment that
        // may have been replaced.
        return host.childFragmentManager.fragments.filterIsInstance<VideoDetailFragment>().first()
    }

    /**
     * The controller of the detail screen's own player, separate from the guide's.
     */
    private fun detailPlayer() = detail().playbackViewModel.controller

    /** The catch-up home's driver (Dom nad rzeką, odcinek 3): its play button opens it in the video detail screen. */
    private fun playTheCatchUpDriver() {
        // A fresh login each time, then the catch-up home.
        logIn()
        step { tap("Catch-up") }
        app.idle(Duration.ofSeconds(2))
        // Taps the second unlabelled button on the catch-up home, the driver's play button, and
        // waits for playback to begin.
        step { tap("unlabelled 2") }
        app.idle(Duration.ofSeconds(2))
    }

    @Test
    fun aCatchUpCardPlaysItsProgrammeOnThisDeviceUntilClosed() {
        playTheCatchUpDriver()
        assertEquals("videoDetailFragment", app.destination())
        step { tap("Show player controls") }
        // The controls show the programme's title.
        shows("Dom nad rzeką")
        // The driver's record plays from its catch-up playlist.
        assertEquals("http://127.0.0.1:18080/media/vod-ONE-o3/index.m3u8", detailPlayer().currentSource?.videoSource?.url)
        // No Cast receiver is chosen: the cast player waits for a session and this device plays.
        assertNotNull(detailPlayer().castPlayer)
        // assertSame checks identity: the active player is the local instance itself.
        assertSame(detailPlayer().localPlayer, detailPlayer().activePlayer)
        // The close button is clicked directly on the view.
        step { detail().requireView().findViewById<View>(R.id.btnClose)!!.performClick() }
        // Closing goes back to the catch-up home.
        assertEquals("cuMainFragment", app.destination())
    }

    @Test
    fun choosingTheCastReceiverHandsThePlayingItemToItUntilTheSessionEnds() {
        playTheCatchUpDriver()
        step { tap("Show player controls") }
        // The cast button's label reports the disconnected state; tapping it lists the receivers.
        step { tap("Cast. Disconnected") }
        // Choosing "Living room" starts a session.
        step { tap("Living room") }
        // The current session's remote media client records what was loaded on it.
        val client = CastContext.getSharedInstance(app.activity()).sessionManager.currentCastSession!!.remoteMediaClient
        // Exactly one item was handed over.
        val media = client.loads.single().mediaInfo
        assertEquals("http://127.0.0.1:18080/media/vod-ONE-o3/index.m3u8", media.contentId)
        // The item is sent as HLS, matching the playlist's m3u8 address.
        assertEquals("application/x-mpegurl", media.contentType)
        assertEquals("Dom nad rzeką", media.metadata.getString(MediaMetadata.KEY_TITLE))
        // The custom data marks timeshift as off.
        assertEquals("""{"timeshiftEnabled":false}""", media.customData.toString())
        // While a session is live, the cast player is the active player.
        assertSame(detailPlayer().castPlayer, detailPlayer().activePlayer)
        shows("Playing on Chromecast")
        step { tap("Show player controls") }
        // The button now reads "Connected", and opening it offers to stop casting.
        step { tap("Cast. Connected") }
        step { tap("Stop casting") }
        assertSame(detailPlayer().localPlayer, detailPlayer().activePlayer)
        // After the session ends, playback moves back to the local player and carries on.
        assertTrue(detailPlayer().localPlayer!!.playWhenReady)
        assertFalse(app.screen().contains("Playing on Chromecast"))
    }

    @Test
    fun aVideoWithAVastTagStartsItsAdDecoderAndPlaysOnItsTimeout() {
        logIn()
        step { tap("Catch-up") }
        app.idle(Duration.ofSeconds(2))
        // The "Film" tab's item carries a VAST tag.
        step { tap("Film") }
        step { tap("unlabelled 2") }
        // Polls up to twenty times at 100 ms each, at most two seconds, but idles only while the
        // decoder request is still missing.
        repeat(20) { if (detail().playbackViewModel.controller.vastDecoder.decoderRequest == null) app.idle(Duration.ofMillis(100)) }
        assertNotNull(detailPlayer().vastDecoder.decoderRequest)
        // No source is loaded while the ad decoder is pending.
        assertNull(detailPlayer().currentSource)
        // The decoder's page runs no script here, so after its 8 s the video plays without ads.
        app.idle(Duration.ofSeconds(8))
        assertEquals("http://127.0.0.1:18080/media/vod-v1/index.m3u8", detailPlayer().currentSource?.videoSource?.url)
        // The ad tag is dropped, so the video plays without ads.
        assertNull(detailPlayer().adTagUri)
    }

    @Test
    fun aVideoSendsItsStartToFirebaseAndItsStreamHitsToGemius() {
        // The baseline is the stream's current hit count, or 0 if this stream id has no counter
        // yet.
        val hits = GemiusApi.hits["stream-local-gemius-stream-id"]?.get() ?: 0
        playTheCatchUpDriver()
        // The last video_start event belongs to the video just opened.
        val start = FirebaseAnalytics.getInstance(app.activity()).loggedEvents.last { it.name == "video_start" }
        // The name reported is the programme title in lower case.
        assertEquals("dom nad rzeką", start.params.getString("name"))
        // The !! asserts that the counter now exists; it must have grown during playback.
        assertTrue(GemiusApi.hits["stream-local-gemius-stream-id"]!!.get() > hits)
    }

    @Test
    fun choosingAQualityInTheVideoSettingsSheetSelectsThatVideoTrack() {
        playTheCatchUpDriver()
        step { tap("Show player controls") }
        step { tap("Player settings") }
        step { tap("Quality") }
        step { tap("720p") }
        // Same check as for the live player, this time on the detail screen's local player.
        val video = detailPlayer().localPlayer!!.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
        // Heights of selected tracks across every video group: exactly one track of 720 is
        // expected.
        val selected = video.flatMap { g -> (0 until g.length).filter { g.isTrackSelected(it) }.map { g.getTrackFormat(it).height } }
        assertEquals(listOf(720), selected)
    }

    @Test
    fun pictureInPictureFromTheVideoDetailHidesItsControls() {
        // The feature is declared before the app starts using the player, so its
        // picture-in-picture check passes.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        playTheCatchUpDriver()
        step { tap("Show player controls") }
        step { tap("Picture in picture") }
        assertTrue(app.activity().isInPictureInPictureMode)
        // The system then tells the activity that its mode changed.
        step { activity().onPictureInPictureModeChanged(true, activity().resources.configuration) }
        // Once the mode change has been handled, the detail's player view hides its controller.
        assertEquals(false, detail().binding!!.playerView.useController)
    }

    @Test
    fun aVideoThisDeviceCannotPlayShowsItsErrorCodeAndRetryTriesAgain() {
        logIn()
        app.idle(Duration.ofSeconds(6))
        // A programme of the DRM station that is over: its sheet's Play opens it in the video detail screen.
        val card = stationOneCards(listOf("Cartoons", "Story Time")).first { it.end.isBefore(LocalDateTime.now()) }
        val lines = app.screen().lines().map { it.trim().removeSurrounding("[", "]") }
        // As on station ONE, the sheet's button is the line after the card's label.
        step { tap(lines[lines.indexOf(card.label) + 1]) }
        step { tap("Play") }
        // The detail screen reports the same error code as the live player.
        shows("Error code: 3000001")
        // The error object is kept so that Retry can be shown to produce a new one.
        val failed = detail().playbackViewModel.errorState.value
        step { tap("Retry") }
        // Retry makes a new attempt, which fails the same way.
        assertNotSame(failed, detail().playbackViewModel.errorState.value)
        shows("Error code: 3000001")
    }

    // --- browse ---

    @Test
    fun theFavouritesSheetAddsARemovedFavouriteBackAndSendsItsEvent() {
        // The helper leaves the test on the profile's favourites list with Odcinek 2 in it.
        favouriteOdcinek2AndOpenTheFavourites()
        step { tap("MORE") }
        step { tap("Remove from favourites") }
        // The sheet stays open after the removal, so the same sheet can add the favourite back.
        step { tap("Add to favourites") }
        shows("Remove from favourites")
        // The most recent add event is the one from the favourites screen.
        val added = FirebaseAnalytics.getInstance(app.activity()).loggedEvents.last { it.name == "add_to_favourites" }
        // The event names the screen it came from as "favorites".
        assertEquals("favorites", added.params.getString("screen_name"))
    }
}
