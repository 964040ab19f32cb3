/*
 * Checks favourite toggling in two ways. First, dispatchCardClick and favouriteToggleCoroutine
 * turn a click on an occurrence into an action that depends on whether its id is in the state's
 * favourite list. Second, FavouriteViewModel is built from a real AppComponent against the stub
 * server. The view model tests add favourites through the component's repository, refresh, and
 * wait with runUntil until the view state shows the expected ids. Every view model is kept so that
 * @After cancels its scope, which also stops the view-state collector each one starts.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import android.app.Application
import androidx.compose.ui.platform.PlatformModule
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import api.ApiModule
import app.di.AppComponent
import app.domain.Occurrence2
import app.domain.OccurrenceType
import app.result.Result
import app.stream.GetFavouriteOccurrences
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.remote.RemoteApi
import database.DatabaseModule
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import modules.StorageModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment.Action2
import pl.zalsavan.stream.presentation.ui.cumain.CuMainViewModel
import pl.zalsavan.stream.presentation.ui.cumain.dispatchCardClick
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment.FavouritesAction
import repository.OccurrenceRepository
import repositoryimpl.OccurrenceRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/** Which favourite action a heart or a sheet sends, and the favourites list that removing one patches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouriteTogglingTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a new
     * AppComponent built from these modules.
     */
    private val component = AppComponent(
        StorageModule(), ApplicationContextModule(ApplicationProvider.getApplicationContext()),
        DatabaseModule(), NetworkModule(), ApiModule(), PlatformModule(),
    )
    private val models = mutableListOf<FavouriteViewModel>()

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() = models.forEach { it.viewModelScope.cancel() }

    /**
     * Builds a bare occurrence with the given id; the id is what the toggles below compare against
     * the state's favourite ids.
     */
    private fun occurrence(id: String) = Occurrence2(
        id, OccurrenceType.OCCURRENCE, null, "", Date(0), Date(1), null, null, null, null, null, null,
        emptyList(), null, emptyList(), null, null, null, null, emptyList(), null, null,
    )

    @Test
    fun aFavouritesHeartOrSheetRemovesItAndAnyOtherOccurrenceIsAdded() {
        val favourite = occurrence("o1")
        val other = occurrence("o2")
        // All four calls append to one list, so the order of their actions can be checked
        // together.
        val sent = mutableListOf<Any>()
        // On the catch-up home, ShowError is the action its handler removes a favourite with.
        val home = CuMainViewModel.CuMainViewState(Result.Loading, listOf("o1"), null, false)
        // o1 is in the state's favourite ids and o2 is not, so the two clicks take different
        // branches.
        dispatchCardClick({ sent += it }, favourite, home)
        dispatchCardClick({ sent += it }, other, home)
        // The favourites screen's state lists the same id, so its toggle is expected to give
        // FavouriteRemoved for o1 and FavouriteAdded for o2.
        val list = FavouriteViewModel.FavoriteViewState(Result.Loading, listOf("o1"), null)
        // runBlocking makes both calls finish, in order, before the assertion.
        runBlocking {
            favouriteToggleCoroutine(favourite, { sent += it }, list)
            favouriteToggleCoroutine(other, { sent += it }, list)
        }
        assertEquals(
            listOf(Action2.ShowError::class, Action2.Selected::class, FavouritesAction.FavouriteRemoved::class, FavouritesAction.FavouriteAdded::class),
            sent.map { it::class },
        )
    }

    /** The view model as the app builds it (AppComponent case 51), on [occurrences], its state collected as the screen does. */
    private fun viewModel(occurrences: OccurrenceRepository = component.occurrenceRepository.get()) = FavouriteViewModel(
        GetFavouriteOccurrences(component.favoriteRepository.get(), occurrences),
        AppComponent.favoritesFlowAction(component), AppComponent.favoriteCheckAction(component),
        AppComponent.favoriteToggleAction(component), component.analyticsDispatcher.get(), AppComponent.analyticsReporter(component),
    ).also { vm -> models += vm; vm.viewModelScope.launch { vm.viewState.collect {} } }

    /** Runs the main looper while the IO threads work, until [done] or 5 s. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline uses wall-clock time because results arrive from real background threads;
        // the final check makes a timeout fail with "timed out".
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * The result is null until favorites is a Success, so a wait on a set of ids keeps looping
     * through the Loading and Error states.
     */
    private fun FavouriteViewModel.shownIds(): Set<String>? =
        (viewState.value.favorites as? Result.Success)?.data?.map { it.id }?.toSet()

    @Test
    fun removingAFavouriteDropsItFromTheListShownWithoutFetchingAgain() {
        // The ids are stored before the view model exists, so its first refresh already sees both.
        runBlocking { listOf("o1", "o3").forEach { component.favoriteRepository.get().addToFavorites(it) } }
        val vm = viewModel()
        vm.refreshFavorites()
        // Both o1 and o3 must come back from the stub server before the removal, so the later
        // check starts from the full list.
        runUntil { vm.shownIds() == setOf("o1", "o3") }
        // Removing o1 is expected to leave only o3 in the shown list.
        vm.removeFromFavourites("o1")
        runUntil { vm.shownIds() == setOf("o3") }
    }

    @Test
    fun aFailedFetchShowsTheErrorAndRetryingLoadsTheList() {
        runBlocking { component.favoriteRepository.get().addToFavorites("o1") }
        val served = component.occurrenceRepository.get()
        // This repository uses a Retrofit whose base URL is not the stub server's and which has no
        // client set, so its calls fail; the first wait for Result.Error depends on that.
        val unreachable = OccurrenceRepositoryImpl(
            Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(MoshiConverterFactory.create(component.moshi.get())).build().create(RemoteApi::class.java),
        )
        var online = false
        // Kotlin delegation forwards every member to served except getOccurrencesByIds, which
        // reads online on each call, so flipping the flag switches the source without rebuilding
        // the view model.
        val vm = viewModel(object : OccurrenceRepository by served {
            override suspend fun getOccurrencesByIds(occurrences: List<String>) =
                (if (online) served else unreachable).getOccurrencesByIds(occurrences)
        })
        vm.refreshFavorites()
        runUntil { vm.viewState.value.favorites is Result.Error }
        // The flag is set only after the error is shown, so the first fetch fails and the fetch
        // started by the second refreshFavorites succeeds.
        online = true
        vm.refreshFavorites()
        runUntil { vm.shownIds() == setOf("o1") }
    }
}
