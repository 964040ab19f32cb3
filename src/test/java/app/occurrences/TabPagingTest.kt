package app.occurrences

import android.app.Application
import androidx.compose.ui.platform.PlatformModule
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.test.core.app.ApplicationProvider
import api.ApiModule
import app.di.AppComponent
import app.tabs.OccurrenceTabPagingSource
import app.tabs.PeopleTabPagingSource
import app.tabs.SeasonsPagingSource
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.remote.RemoteApi
import database.DatabaseModule
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import modules.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.presentation.ui.cu.UrlPagingSource
import repositoryimpl.OccurrenceRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer
import tabs.PeopleDisplayType
import tabs.SearchCategory
import tabs.SearchScope
import tabs.TabItem
import tabs.UrlParam
import tabs.UrlTabParams

/** The programme page's tab pages as their paging sources ask the content stand-in for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabPagingTest {
    /**
     * Built from the storage, context, database, network, API and platform modules; repositories
     * and Moshi come from it through get().
     */
    private val component = AppComponent(
        StorageModule(), ApplicationContextModule(ApplicationProvider.getApplicationContext()),
        DatabaseModule(), NetworkModule(), ApiModule(), PlatformModule(),
    )

    @Before
    fun startServer() = StubServer.ensureStarted()

    /**
     * A single query parameter, such as id=p2, serves as the tab's URL params.
     */
    private fun params(key: String, value: String) = UrlTabParams(listOf(UrlParam(key, value)))

    /** The first page (no key), or the page of [key]. */
    private fun <T : Any> androidx.paging.PagingSource<Int, T>.page(key: Int? = null): LoadResult<Int, T> = runBlocking {
        // A null key means a refresh; every load asks for 40 items with placeholders off.
        load(if (key == null) LoadParams.Refresh(null, 40, false) else LoadParams.Append(key, 40, false))
    }

    /**
     * The cast to Page means an Error result fails the test with a ClassCastException.
     */
    private fun <T : Any> LoadResult<Int, T>.sizeAndNext() = (this as LoadResult.Page).data.size to nextKey

    @Test
    fun occurrencePagesGoByPageNumberAndOnlyAnEmptyPageEndsPaging() {
        val tab = TabItem.OccurrenceListTab("Odcinki", SearchScope.ProgramTv, params("id", "p2"))
        val source = OccurrenceListPagingSource(OccurrenceTabPagingSource(component.occurrenceRepository.get()), tab)
        // A full first page of 40 gives next key 2.
        assertEquals(40 to 2, source.page().sizeAndNext())
        // A short page still asks for the next one.
        assertEquals(7 to 3, source.page(2).sizeAndNext())
        // Page 3 is empty, so nextKey is null and paging stops.
        assertEquals(0 to null, source.page(3).sizeAndNext())
    }

    @Test
    fun peoplePagesStartAtTheirPagesFirstIndex() {
        val tab = TabItem.PeopleListTab("Obsada", PeopleDisplayType.LIST_CAST, SearchCategory.People, params("id", "p1"))
        val source = PeopleListPagingSource(PeopleTabPagingSource(component.peopleRepository.get()), tab)
        // Three people on the first page still give next key 2; only the empty second page ends
        // paging.
        assertEquals(3 to 2, source.page().sizeAndNext())
        // Page 2 starts at person 40: past the cast of three.
        assertEquals(0 to null, source.page(2).sizeAndNext())
    }

    @Test
    fun aSeasonPagesByItsIdAndAFailedPageIsAnError() {
        val season = UrlPagingSource(SeasonsPagingSource(component.occurrenceRepository.get()), params("id", "101"))
        assertEquals(listOf("o2", "o1"), (season.page() as LoadResult.Page).data.map { it.id })

        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(MoshiConverterFactory.create(component.moshi.get())).build().create(RemoteApi::class.java)
        val offline = UrlPagingSource(SeasonsPagingSource(OccurrenceRepositoryImpl(unreachable)), params("id", "101"))
        // The failed request comes back as LoadResult.Error rather than a thrown exception.
        assertTrue(offline.page() is LoadResult.Error)
    }
}
