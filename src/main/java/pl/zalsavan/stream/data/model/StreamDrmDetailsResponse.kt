/*
 * Declares the decoded shape of a DRM stream details response, with each property bound to an
 * identically named JSON key.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only statusCode, statusMsg, type and live are non-null, so the generated adapter rejects JSON
 * lacking any of them; all other properties may be absent or null.
 */
@JsonClass(generateAdapter = true)
public data class StreamDrmDetailsResponse(
  @Json(name = "statusCode")
  public val statusCode: Long,
  @Json(name = "statusMsg")
  public val statusMsg: String,
  @Json(name = "type")
  public val type: String,
  @Json(name = "proxyPlayReady")
  public val proxyPlayReady: String?,
  @Json(name = "proxyWidevine")
  public val proxyWidevine: String?,
  @Json(name = "proxyFairPlay")
  public val proxyFairPlay: String?,
  @Json(name = "manifestSS")
  public val manifestSS: String?,
  @Json(name = "manifestDASH")
  public val manifestDASH: String?,
  @Json(name = "manifestHLS")
  public val manifestHLS: String?,
  @Json(name = "timeShift")
  public val timeShift: Boolean?,
  @Json(name = "live")
  public val live: Boolean,
  @Json(name = "duration")
  public val duration: Long?,
)
