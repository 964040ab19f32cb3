/*
 * Drives the launched app to the search fragment, feeds typed queries to SearchActionHandler, and
 * reads the fragment's view model. searchScreen starts the stub server, installs AndroidKeyStore,
 * launches the app and navigates the NavHostFragment to the search destination, then returns the
 * MainSearchFragment that the host now holds. reset finishes the session, calls forgetIxlera and
 * clears the Firebase instances, so each test starts from a fresh launch.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.search.MainSearchFragment.SearchAction
import pl.zalsavan.stream.run.AppSession
import stubdevice.AndroidKeyStore
import stubserver.StubServer
import java.time.Duration

/** What the search screen does with a typed query before it searches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class SearchQueryRulesTest {
    private val app = AppSession()

    @After
    fun reset() {
        app.finish()
        pl.zalsavan.stream.forgetIxlera()
        FirebaseApp.clearInstancesForTest()
    }

    private fun searchScreen(): MainSearchFragment {
        StubServer.ensureStarted()
        AndroidKeyStore.install()
        app.start(app.launchIntent())
        app.idle(Duration.ofSeconds(3))
        // The first NavHostFragment among the activity's fragments hosts the graph; first() throws
        // if none exists after the three-second idle.
        val host = (app.activity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.action_global_mainSearchFragment)
        app.idle(Duration.ofSeconds(1))
        // After navigation the search fragment is a child of the host, not of the activity, so it
        // is found in the host's childFragmentManager.
        return host.childFragmentManager.fragments.filterIsInstance<MainSearchFragment>().first()
    }

    @Test
    fun theQueryIsTrimmedBeforeItsLengthIsCheckedAndThreeCharactersAreSearched() {
        val screen = searchScreen()
        val model = screen.searchViewModel
        // "  ab  " trims to two characters, so the query stays invalid and the mode stays
        // EmptyQuery, while " abc " trims to three and gives SearchByQuery with the trimmed text.
        SearchActionHandler(screen)(SearchAction.UserQuery("  ab  "))
        // The 200 ms idle lets the handler's work reach the view model's state before it is read.
        app.idle(Duration.ofMillis(200))
        assertFalse(model.queryValidState.value)
        assertEquals(SearchMode.EmptyQuery, model.searchModeState.value)
        SearchActionHandler(screen)(SearchAction.UserQuery(" abc "))
        app.idle(Duration.ofMillis(200))
        assertTrue(model.queryValidState.value)
        assertEquals(SearchMode.SearchByQuery("abc"), model.searchModeState.value)
    }
}
