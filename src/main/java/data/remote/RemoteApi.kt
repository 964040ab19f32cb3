package data.remote

import pl.zalsavan.stream.data.model.Occurrence
import pl.zalsavan.stream.data.model.Station
import pl.zalsavan.stream.data.model.StreamSource
import pl.zalsavan.stream.data.model.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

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
}
