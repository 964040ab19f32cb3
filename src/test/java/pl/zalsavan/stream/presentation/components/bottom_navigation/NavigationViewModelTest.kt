/*
 * Builds one NavigationViewModel on a stub settings repository and real Firebase and Ixlera
 * trackers, then drives selectSection through every NavigationState. The first test checks the
 * barVisible and section values after each untracked selection. The second test reads the events
 * that the shared FirebaseAnalytics instance has logged since it began.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics2.CompositeAnalytics
import app.analytics4.FirebaseTracker
import app.analytics4.IxleraTracker
import app.settings.SettingsRepository
import app.settings.StreamQuality
import app.settings.UserSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixlera.sdk.core.Ixlera
import config.AuthConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which sections hide the bottom bar, and which taps are reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationViewModelTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Only the members the view model may touch are usable: reading userSettings throws, so a test
     * fails loudly if that path is reached.
     */
    private val settings = object : SettingsRepository {
        override var isWifiOnlyPlayback = false
        override val userSettings: UserSettings get() = error("not read")
        override val isForceUpdate = false
        override var streamQuality = StreamQuality.AUTO
    }
    private val model = NavigationViewModel(CompositeAnalytics(FirebaseTracker(application), IxleraTracker(AuthConfig(application))), settings)
        // The Ixlera SDK is not started here: only the Firebase leg is watched.
        .also { Ixlera.settings.sdk.setSDKEnabled(false) }

    @Test
    fun onlyAnInvisibleSectionHidesTheBarAndItSelectsNone() {
        for (state in NavigationState.values()) {
            model.selectSection(state, false)
            // The state name is the assertion message, so a failure names the section that broke
            // the rule.
            assertEquals(state.name, state != NavigationState.INVISIBLE, model.barVisible.value)
            // INVISIBLE is expected to reset the selected section to NONE rather than store
            // itself; every other state is stored as given.
            assertEquals(if (state == NavigationState.INVISIBLE) NavigationState.NONE else state, model.section.value)
        }
    }

    @Test
    fun aTrackedChoiceOfTheFourSectionsIsReportedUnderItsName() {
        val analytics = FirebaseAnalytics.getInstance(application)
        // Counting first lets the drop below skip events logged before this test began, such as
        // any from building the model.
        val before = analytics.loggedEvents.size
        // Every state is selected with tracking on, then CU once with it off; the expected list
        // holds exactly four names in order, so the final untracked call must add no navigation
        // event.
        for (state in NavigationState.values()) model.selectSection(state, true)
        model.selectSection(NavigationState.CU, false)
        val sections = analytics.loggedEvents.drop(before).filter { it.name == "navigation" }.map { it.params.getString("section") }
        assertEquals(listOf("stream", "catchup", "promoted", "search"), sections)
    }
}
