package data.remote

import app.epg.mapper.PrivateCtorBase
import pl.zalsavan.stream.data.model.Occurrence
import pl.zalsavan.stream.data.model.OccurrenceDetail
import pl.zalsavan.stream.data.model.People
import pl.zalsavan.stream.data.model.SearchHintResponse
import pl.zalsavan.stream.data.model.Station
import pl.zalsavan.stream.data.model.StreamSource
import pl.zalsavan.stream.data.model.response.ApiResponse
import pl.zalsavan.stream.data.model.tab.MixedListResponse
import pl.zalsavan.stream.data.model.tab.TabResponse
import pl.zalsavan.stream.domain.model.FavouritePostData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The main content API at API_BASE_URL. Every answer comes in the {data, error} envelope.
 */
interface RemoteApi {

    @GET("stations")
    suspend fun getStations(): ApiResponse<List<Station>>

    /**
     * The station's programmes of one day; [date] is yyyy-MM-dd. An empty day is an empty list.
     */
    @GET("stations/{code}/epg")
    suspend fun getStationEpg(
        @Path("code") stationCode: String,
        @Query("date") date: String,
    ): ApiResponse<List<Occurrence>>

    /**
     * [id] is a station code (its live stream), an EPG item's record id or a programme id.
     */
    @GET("stream/{id}")
    suspend fun getStreamSource(
        @Path("id") id: String,
    ): ApiResponse<StreamSource>

    @GET("stream/{id}")
    suspend fun getStreamSourceWithType(
        @Path("id") id: String,
        @Query("type") type: String,
    ): ApiResponse<StreamSource>

    // browse

    /** The home page: driver and occurrence blocks, told apart by their "type". */
    @GET("browse/blocks")
    suspend fun getMainPageBlocks(): ApiResponse<List<PrivateCtorBase>>

    @GET("browse/promoted")
    suspend fun getPromoted(): ApiResponse<List<Occurrence>>

    /** The occurrences with the given ids (the favourites), in the order asked. */
    @POST("browse/occurrences")
    suspend fun getOccurrencesByIds(@Body ids: FavouritePostData): ApiResponse<List<Occurrence>>

    /** A programme (type OCCURRENCE) with its tabs. */
    @GET("browse/detail")
    suspend fun getOccurrenceDetail(@Query("id") id: String): ApiResponse<OccurrenceDetail>

    /** A video (type OCCURRENCE_VIDEO) with its tabs. */
    @GET("browse/video-detail")
    suspend fun getVideoDetail(@Query("id") id: String): ApiResponse<OccurrenceDetail>

    /** One page of an occurrence tab; the tab's own params go as they are. */
    @GET("browse/tab/occurrences")
    suspend fun getOccurrences(
        @QueryMap urlTabParams: Map<String, String>,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<List<Occurrence>>

    /** One page of the occurrences a search or a person's tab lists. */
    @GET("browse/search/occurrences")
    suspend fun searchOccurrences(
        @QueryMap urlTabParams: Map<String, String>,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<List<Occurrence>>

    /** One page of a season; the season's params hold its id. */
    @GET("browse/tab/season")
    suspend fun getSeasonOccurrences(
        @QueryMap urlTabParams: Map<String, String>,
        @Query("page") page: Int,
        @Query("season") seasonNumber: Int,
    ): ApiResponse<List<Occurrence>>

    /** One page of a season, by the season's id. */
    @GET("browse/tab/season")
    suspend fun getSeasonPage(
        @Query("id") seasonId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<List<Occurrence>>

    @GET("browse/tab/people")
    suspend fun getPeopleTab(
        @QueryMap urlTabParams: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<List<People>>

    @GET("browse/search/people")
    suspend fun searchPeople(
        @QueryMap urlTabParams: Map<String, String>,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<MixedListResponse>

    /** The result tabs for a text query. */
    @GET("browse/search/tabs")
    suspend fun getTabsWithSearchQuery(@Query("query") query: String): ApiResponse<List<TabResponse>>

    /** The result tabs for a person. */
    @GET("browse/search/person-tabs")
    suspend fun getTabsWithPeopleQuery(@Query("personId") personId: String): ApiResponse<List<TabResponse>>

    @GET("browse/search/popular")
    suspend fun getMostPopularSearches(): ApiResponse<List<SearchHintResponse>>
}
