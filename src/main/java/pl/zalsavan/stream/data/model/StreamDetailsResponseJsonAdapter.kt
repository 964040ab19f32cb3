/*
 * Converts JSON objects to and from StreamDetailsResponse for Moshi. fromJson reads the object key
 * by key, matches each key against a fixed name table and decodes its value with one of seven
 * type-specific delegate adapters. Only after the whole object is consumed does it build the
 * response, throwing if any of nine non-null properties is absent. toJson writes all sixteen keys
 * back in table order through the same delegates, which are created once from the Moshi instance
 * and shared by all properties of the same type.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StreamDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamDetailsResponse>() {
  /**
   * JSON keys in the exact order of the when branches in fromJson: selectName returns a key's
   * position here, so "mimeType" yields 8 and lands in the mimeType branch. Inserting or
   * reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adaptive", "ads_enabled",
      "countryIsDefault", "distribution_model", "duration", "formats", "live", "timeShift",
      "mimeType", "payment_type", "platform", "status", "title", "url", "userIp", "videoId")

  /**
   * Primitive boolean adapter, reused for adaptive, countryIsDefault and live, the three non-null
   * Boolean properties.
   */
  private val adaptiveAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "adaptive")

  /**
   * The boxed Boolean type lets null be a legal result; this adapter is reused for adsEnabled and
   * timeShift.
   */
  private val adsEnabledAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "adsEnabled")

  /**
   * Nullable String adapter shared by distributionModel, platform, title and userIp.
   */
  private val distributionModelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "distributionModel")

  private val durationAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "duration")

  /**
   * Builds the runtime type List<Format> so Moshi supplies a list adapter that decodes each
   * element as a Format.
   */
  private val formatsAdapter: JsonAdapter<List<Format>?> = moshi.adapter<List<Format>?>(Types.newParameterizedType(List::class.java, Format::class.java), emptySet(),
      "formats")

  /**
   * Same String type as distributionModelAdapter but declared non-null; used for mimeType, status
   * and url, whose null results fromJson rejects.
   */
  private val mimeTypeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mimeType")

  /**
   * Also decodes videoId.
   */
  private val paymentTypeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "payment_type")

  /**
   * Reads one JSON object and returns a fully built response, or throws if a required key is
   * missing or holds null.
   */
  public override fun fromJson(reader: JsonReader): StreamDetailsResponse {
    // Every slot starts as null, which marks a key not yet seen; a repeated key simply overwrites
    // its earlier value.
    var adaptive: Boolean? = null
    var adsEnabled: Boolean? = null
    var countryIsDefault: Boolean? = null
    var distributionModel: String? = null
    var duration: Long? = null
    var formats: List<Format>? = null
    var live: Boolean? = null
    var timeShift: Boolean? = null
    var mimeType: String? = null
    var paymentType: Int? = null
    var platform: String? = null
    var status: String? = null
    var title: String? = null
    var url: String? = null
    var userIp: String? = null
    var videoId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For non-null properties, a null result from the delegate is rejected at once through
        // Util.unexpectedNull instead of being stored.
        0 -> adaptive = adaptiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adaptive",
            "adaptive", reader)
        1 -> adsEnabled = adsEnabledAdapter.fromJson(reader)
        2 -> countryIsDefault = adaptiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryIsDefault",
            "countryIsDefault", reader)
        3 -> distributionModel = distributionModelAdapter.fromJson(reader)
        4 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        5 -> formats = formatsAdapter.fromJson(reader)
        6 -> live = adaptiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live",
            reader)
        7 -> timeShift = adsEnabledAdapter.fromJson(reader)
        8 -> mimeType = mimeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mimeType", reader)
        9 -> paymentType = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment_type",
            "payment_type", reader)
        10 -> platform = distributionModelAdapter.fromJson(reader)
        11 -> status = mimeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        12 -> title = distributionModelAdapter.fromJson(reader)
        13 -> url = mimeTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        14 -> userIp = distributionModelAdapter.fromJson(reader)
        15 -> videoId = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId",
            "videoId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties still null here never appeared in the JSON and raise
    // Util.missingProperty, while nullable ones pass through as null. For example,
    // {"live":true,"extra":1} decodes live, skips extra, then fails on adaptive, the first
    // required property checked.
    return StreamDetailsResponse(
        adaptive = adaptive ?: throw Util.missingProperty("adaptive", "adaptive", reader),
        adsEnabled = adsEnabled,
        countryIsDefault = countryIsDefault ?: throw Util.missingProperty("countryIsDefault",
            "countryIsDefault", reader),
        distributionModel = distributionModel,
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        formats = formats,
        live = live ?: throw Util.missingProperty("live", "live", reader),
        timeShift = timeShift,
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        paymentType = paymentType ?: throw Util.missingProperty("payment_type", "payment_type",
            reader),
        platform = platform,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        title = title,
        url = url ?: throw Util.missingProperty("url", "url", reader),
        userIp = userIp,
        videoId = videoId ?: throw Util.missingProperty("videoId", "videoId", reader)
    )
  }

  /**
   * Writes one response as a JSON object; a null value is refused with NullPointerException, so
   * nullable use needs the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: StreamDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is emitted, nullable properties included, using the same JSON names and delegates
    // as fromJson, so a written object can be read back.
    writer.beginObject()
    writer.name("adaptive")
    adaptiveAdapter.toJson(writer, value_.adaptive)
    writer.name("ads_enabled")
    adsEnabledAdapter.toJson(writer, value_.adsEnabled)
    writer.name("countryIsDefault")
    adaptiveAdapter.toJson(writer, value_.countryIsDefault)
    writer.name("distribution_model")
    distributionModelAdapter.toJson(writer, value_.distributionModel)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("formats")
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("live")
    adaptiveAdapter.toJson(writer, value_.live)
    writer.name("timeShift")
    adsEnabledAdapter.toJson(writer, value_.timeShift)
    writer.name("mimeType")
    mimeTypeAdapter.toJson(writer, value_.mimeType)
    writer.name("payment_type")
    paymentTypeAdapter.toJson(writer, value_.paymentType)
    writer.name("platform")
    distributionModelAdapter.toJson(writer, value_.platform)
    writer.name("status")
    mimeTypeAdapter.toJson(writer, value_.status)
    writer.name("title")
    distributionModelAdapter.toJson(writer, value_.title)
    writer.name("url")
    mimeTypeAdapter.toJson(writer, value_.url)
    writer.name("userIp")
    distributionModelAdapter.toJson(writer, value_.userIp)
    writer.name("videoId")
    paymentTypeAdapter.toJson(writer, value_.videoId)
    writer.endObject()
  }

  /**
   * Label returned when the adapter is printed or logged.
   */
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("StreamDetailsResponse").append(')')
  }
}
