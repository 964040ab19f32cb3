/*
 * Describes one playable stream source decoded from JSON, holding display text, an image, rating
 * and content-check flags, and the stream address.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only streamSourceUrl, read from key stream_url, is non-null, so a generated adapter rejects JSON
 * without it. Several Kotlin names differ from their snake_case JSON keys.
 */
@JsonClass(generateAdapter = true)
public data class StreamSource(
  @Json(name = "type")
  public val type: String?,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "subtitle")
  public val subtitle: String?,
  @Json(name = "image")
  public val image: Image?,
  @Json(name = "station_code")
  public val stationCode: String?,
  @Json(name = "record_id")
  public val recordId: String?,
  @Json(name = "vast_url")
  public val vastUrl: String?,
  @Json(name = "stream_url")
  public val streamSourceUrl: String,
  @Json(name = "plrating")
  public val plrating: Int?,
  @Json(name = "violence_check")
  public val violenceCheck: Boolean?,
  @Json(name = "profanity_check")
  public val profanityCheck: Boolean?,
  @Json(name = "sex_check")
  public val sexCheck: Boolean?,
  @Json(name = "drugs_check")
  public val drugsCheck: Boolean?,
)
