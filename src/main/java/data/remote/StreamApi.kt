/*
 * Retrofit calls that fetch stream details and DRM details; the empty @GET path lets the caller's
 * @Url argument supply the whole address.
 */
package data.remote

import pl.zalsavan.stream.data.model.StreamDetailsResponse
import pl.zalsavan.stream.data.model.StreamDrmDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface StreamApi {

  @GET("")
  suspend fun getStreamDetails(
    @Url url: String,
  ): StreamDetailsResponse

  @GET("")
  suspend fun getDrmDetails(
    @Url url: String,
  ): StreamDrmDetailsResponse
}
