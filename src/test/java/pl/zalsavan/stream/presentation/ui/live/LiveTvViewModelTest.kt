/*
 * Builds LiveTvViewModel by hand from real repositories and a Retrofit API aimed at the stub
 * server. The tests check station loading, station selection and EPG paging. They also check how
 * selections of past, live and future programmes are validated and turned into stream details.
 * Every view model made through viewModel() is kept so that @After can cancel its scope.
 * Asynchronous work is awaited with runUntil, which pumps the main looper while background threads
 * run. The epg helper reads the same repository directly, so the view model's output is compared
 * with what the stub server serves for a given day offset.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.analytics.VideoAnalyticsTracker
import app.analytics2.CompositeAnalytics
import app.analytics3.GemiusAudienceAnalytics
import app.analytics4.FirebaseTracker
import app.analytics4.IxleraTracker
import app.data.TokenStorage
import app.domain.BroadcastState
import app.domain.Occurrence2
import app.domain.Station2
import app.epg.mapper.BlockType
import app.epg.mapper.DefaultInstance
import app.epg.mapper.OccurrenceType
import app.epg.mapper.PrivateCtorBase
import app.favorites.usecase.FavoriteCheckAction
import app.favorites.usecase.FavoriteToggleAction
import app.favorites.usecase.FavoritesFlowAction
import app.livetv.EpgPosition
import app.livetv.ProgramDataFactory
import app.network.AuthInterceptor
import app.network.BasicAuthInterceptor
import app.network.DeviceHeaderInterceptor
import app.occurrences.IndexedOccurrence
import app.occurrences.StationEpgPagingSource.EpgPagingKey
import app.result.Result
import app.stations.StationItem
import app.stream.GetOccurrences
import app.stream.GetProgramTvStations
import app.storage.MessageSource
import app.stream.StreamLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import config.AuthConfig
import data.remote.RemoteApi
import data.remote.StreamApi
import entities.FavouriteEntity
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import pl.zalsavan.stream.presentation.ui.video.TimeShiftMode
import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.service.UserResponseAdapter
import repository.DefaultStreamDataRepository
import repository.FavouriteRepositoryImpl
import repositoryimpl.OccurrenceRepositoryImpl
import repositoryimpl.StationsDataSourceImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer
import tab.TabListType
import tab.TabSectionType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** An empty favourites table in place of Room's (Robolectric's SQLite has no Linux Arm build). */
    private val noFavourites = object : MessageSource {
        // Writes are ignored and the item flow emits one empty list, so every station starts as
        // not favourite.
        override suspend fun emit(element: Any) = Unit
        override fun observeItems() = flowOf(emptyList<FavouriteEntity>())
        override suspend fun updateItem(id: String) = Unit
    }
    /**
     * One API instance, on the base URL from the app's resources, is shared by the occurrences use
     * case and every view model; Retrofit's create makes no request, so the stub server only needs
     * to be up when a test starts loading.
     */
    private val api = retrofit(app.getString(R.string.API_BASE_URL)).create(RemoteApi::class.java)
    private val occurrences = GetOccurrences(OccurrenceRepositoryImpl(api))
    /**
     * Filled by viewModel(); close() cancels each scope, so collectors that a test launched do not
     * outlive it.
     */
    private val viewModels = mutableListOf<LiveTvViewModel>()

    /**
     * Moshi of AppComponent case 18 (less its two block subtypes, not in the build yet; no station
     * or EPG answer holds a block), client of case 14, Retrofit of cases 13 and 19.
     */
    private fun retrofit(baseUrl: String): Retrofit {
        // Each enum adapter maps an unknown JSON value to UNRECOGNIZED instead of failing, and the
        // polymorphic factory falls back to DefaultInstance for an unknown type label, so
        // unexpected stub data still parses.
        val moshi = Moshi.Builder()
            .add(UserResponseAdapter())
            .add(PolymorphicJsonAdapterFactory.of(PrivateCtorBase::class.java, "type").withDefaultValue(DefaultInstance))
            .add(BlockType::class.java, EnumJsonAdapter.create(BlockType::class.java).withUnknownFallback(BlockType.UNRECOGNIZED))
            .add(TabListType::class.java, EnumJsonAdapter.create(TabListType::class.java).withUnknownFallback(TabListType.UNRECOGNIZED))
            .add(TabSectionType::class.java, EnumJsonAdapter.create(TabSectionType::class.java).withUnknownFallback(TabSectionType.UNRECOGNIZED))
            .add(OccurrenceType::class.java, EnumJsonAdapter.create(OccurrenceType::class.java).withUnknownFallback(OccurrenceType.UNRECOGNIZED))
            .build()
        // OkHttp runs application interceptors in the order added, so each request gets basic
        // auth, then the device header, then what AuthInterceptor adds from TokenStorage.
        val client = NetworkModule.newClientBuilder(app.resources)
            .addInterceptor(BasicAuthInterceptor(app.getString(R.string.API_SECRET_USER), app.getString(R.string.API_SECRET_PASSWORD)))
            .addInterceptor(DeviceHeaderInterceptor(app.getString(R.string.device_environment_id)))
            .addInterceptor(AuthInterceptor(TokenStorage(app)))
            .build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    /** The view model as AppComponent case 29 builds it. */
    private fun viewModel(): LiveTvViewModel {
        val favourites = FavouriteRepositoryImpl(noFavourites)
        val streams = DefaultStreamDataRepository(api, retrofit("https://localhost/").create(StreamApi::class.java))
        return LiveTvViewModel(
            GetProgramTvStations(StationsDataSourceImpl(api)),
            occurrences,
            StreamLoader(streams),
            FavoritesFlowAction(favourites),
            FavoriteCheckAction(favourites),
            FavoriteToggleAction(favourites),
            CompositeAnalytics(FirebaseTracker(app), IxleraTracker(AuthConfig(app))),
            VideoAnalyticsTracker(GemiusAudienceAnalytics(app)),
        ).also { viewModels += it }
    }

    @Before
    fun startServer() = StubServer.ensureStarted()

    @After
    fun close() = viewModels.forEach { it.viewModelScope.cancel() }

    /** Runs the main looper while the IO threads work, until [done] or 5 s. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline uses wall-clock time because the work runs on real threads; each pass runs
        // 50 ms of main-looper time and sleeps 20 ms, so results posted back to the main thread
        // get handled.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Checked once more after the loop, so hitting the deadline fails with this message
        // instead of returning stale state.
        assertTrue("timed out", done())
    }

    @Suppress("UNCHECKED_CAST")
    private fun LiveTvViewModel.loadedRows(channelId: String?): List<StationItem> {
        // loadEpgData only starts the load; the cast below is unchecked because streamState
        // carries a List<*>, and the rows are taken to be StationItem.
        loadEpgData(channelId)
        runUntil { streamState.value is Result.Success }
        return (streamState.value as Result.Success<List<*>>).data as List<StationItem>
    }

    /**
     * Calendar.add rolls over months and years, so an offset of -1 on the first of a month gives
     * the last day of the month before.
     */
    private fun day(offset: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time

    /**
     * getRightOrNull()!! turns a failed repository call into a NullPointerException here, where
     * the data is read.
     */
    private fun epg(code: String, offset: Int): List<Occurrence2> =
        runBlocking { occurrences.repository.getStationEpg(code, day(offset)) }.getRightOrNull()!!

    /**
     * The cast fails the test if the current selection is of any other kind, such as an EPG
     * selection.
     */
    private fun selectedCode(vm: LiveTvViewModel) = (vm.selectionState.value as LiveTvSelection.StationLiveSelection).station.code

    @Test
    fun loadEpgDataListsTheStationsAndTheSelectedStationsProgrammeOnAirNow() {
        val vm = viewModel()
        val rows = vm.loadedRows(null)
        // The stub server's station order is kept, and with no channelId the first station, ONE,
        // is selected.
        assertEquals(listOf("ONE", "TWO", "KIDS", "MUSIC"), rows.map { it.station.code })
        assertEquals("ONE", selectedCode(vm))

        // A presenter that ignores its events is enough: collectFrom fills the snapshot, which is
        // all this test reads.
        val presenter = object : PagingDataPresenter<IndexedOccurrence>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<IndexedOccurrence>) {}
        }
        // Collecting in the view model's scope ties the collector to it, so close() stops it.
        vm.viewModelScope.launch { rows.first().epgPagingData.collect { presenter.collectFrom(it) } }
        runUntil { presenter.snapshot().items.isNotEmpty() }
        // Exactly one item among the first station's loaded programmes is expected to be live now.
        val onAir = presenter.snapshot().items.filter { it.occurrence.state == BroadcastState.LIVE }
        assertEquals(1, onAir.size)
        assertEquals("ONE", onAir.single().occurrence.stationCode)
    }

    @Test
    fun theStationNamedByTheParamsCodeIsSelectedElseTheFirst() {
        val named = viewModel()
        named.loadedRows("KIDS")
        assertEquals("KIDS", selectedCode(named))

        // An unmatched code falls back to the first row, the same choice as passing no code.
        val unknown = viewModel()
        unknown.loadedRows("NO-SUCH-CODE")
        assertEquals("ONE", selectedCode(unknown))
    }

    @Test
    fun epgPagesAreDaysWithKeysOneDayApartAndAnEmptyDayEndsPaging() {
        val station = viewModel().loadedRows(null).first().station
        // Invoking the factory directly gives the PagingSource that the view model's pager would
        // use, so pages can be loaded one at a time with explicit keys.
        val source = ProgramDataFactory(viewModels.first(), station).invoke()
        fun load(params: PagingSource.LoadParams<EpgPagingKey>) =
            runBlocking { source.load(params) } as PagingSource.LoadResult.Page<EpgPagingKey, IndexedOccurrence>
        val today = day(0)
        // Compares the day of the year only, so the checks hold whatever hour the test runs at.
        val dayOf = { d: Date -> Calendar.getInstance().apply { time = d }.get(Calendar.DAY_OF_YEAR) }

        // The view model's pages ask for 40; the loader gives the key's whole day whatever the size.
        val page = load(PagingSource.LoadParams.Refresh(EpgPagingKey(station.code, today, 0, false), 40, false))
        // The page is exactly the day's EPG in repository order, so the requested size of 40 does
        // not trim it.
        assertEquals(epg(station.code, 0).map { it.id }, page.data.map { it.occurrence.id })
        // On refresh, indices start at the key's index of 0 and count up: a page of 12 items gets
        // 0 to 11.
        assertEquals(page.data.indices.map { it.toLong() }, page.data.map { it.uniqueIndex })
        val next = page.nextKey!!
        val prev = page.prevKey!!
        assertEquals(dayOf(day(1)), dayOf(next.date))
        // The next key continues that numbering: after 12 items it starts at 12.
        assertEquals(page.data.size.toLong(), next.itemStartUniqeIndex)
        assertEquals(dayOf(day(-1)), dayOf(prev.date))
        // The previous key is flagged as prepending, which makes its load number items backward
        // from zero.
        assertTrue(prev.isPrepending)

        val before = load(PagingSource.LoadParams.Prepend(prev, 40, false))
        // Prepended items end at -1 and count down: a page of 8 runs from -8 to -1, so it sorts
        // before the refresh page's 0.
        assertEquals(-1L, before.data.last().uniqueIndex)
        assertEquals(-before.data.size.toLong(), before.data.first().uniqueIndex)

        val after = load(PagingSource.LoadParams.Append(next, 40, false))
        // Two days ahead the stub server has no EPG; that empty page has neither key, which is
        // what ends paging in both directions.
        val empty = load(PagingSource.LoadParams.Append(after.nextKey!!, 40, false))
        assertTrue(empty.data.isEmpty())
        assertNull(empty.nextKey)
        assertNull(empty.prevKey)
    }

    @Test
    fun pastLiveAndFutureEpgItemsAreSelectedAsTheCodeClassifiesThem() {
        val vm = viewModel()
        val rows = vm.loadedRows(null)
        val one = rows.first { it.station.code == "ONE" }.station
        val two = rows.first { it.station.code == "TWO" }.station
        // The past, live and future items come from ONE's EPG for yesterday, today and tomorrow;
        // blocked is a named item from TWO's EPG for yesterday, used below as the past item whose
        // catch-up is disabled.
        val past = epg("ONE", -1).first()
        val live = epg("ONE", 0).single { it.state == BroadcastState.LIVE }
        val future = epg("ONE", 1).first()
        val blocked = epg("TWO", -1).first { it.title == "Cooking Hour" }
        // The states are checked first, so a change in stub data fails here rather than in the
        // selection checks below.
        assertEquals(listOf(BroadcastState.PAST, BroadcastState.FUTURE), listOf(past.state, future.state))

        // A future item is refused for the sheet and leaves the selection as it was.
        val before = vm.selectionState.value
        assertEquals(LiveLoadState.Failure(EpgPosition.EPG_IN_FUTURE), vm.validateSelection(LiveTvSelection.EpgSelection(one, future)))
        // assertSame checks that the very same selection object is kept, not only an equal one.
        assertSame(before, vm.selectionState.value)

        // The live item selects the station's live stream; a past one opens as catch-up.
        val onAir = LiveTvSelection.StationLiveSelection(one, live)
        // An accepted selection returns Idle and becomes the value of selectionState.
        assertSame(LiveLoadState.Idle, vm.validateSelection(onAir))
        assertEquals(onAir, vm.selectionState.value)
        val catchUp = LiveTvSelection.EpgSelection(one, past)
        assertSame(LiveLoadState.Idle, vm.validateSelection(catchUp))
        assertEquals(catchUp, vm.selectionState.value)
        // Validation only stores the selection; loadStreamDataForSelection fetches the stream
        // details, and for this catch-up item they carry NonLive playback controls.
        vm.loadStreamDataForSelection(catchUp)
        runUntil { vm.uiState.value.streamDetails is Result.Success }
        val details = (vm.uiState.value.streamDetails as Result.Success).data
        assertEquals(TimeShiftMode.NonLive, details.playbackControlsConfig)

        // A past item whose catch-up is disabled is not available: error 4003.
        vm.loadStreamDataForSelection(LiveTvSelection.EpgSelection(two, blocked))
        runUntil { vm.uiState.value.streamDetails is Result.Error }
        assertEquals(4003, (vm.uiState.value.streamDetails as Result.Error).errorCode)
    }
}
