/*
 * Converts JSON objects to and from StreamDrmDetailsResponse for Moshi. fromJson walks the
 * object's keys, picks each key's slot by its index in a fixed name table and decodes the value
 * with a delegate adapter chosen by property type. Construction waits until the object is closed,
 * then fails if statusCode, statusMsg, type or live never appeared. toJson emits all twelve keys
 * in table order through the same delegates, which are built once from the Moshi instance.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StreamDrmDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamDrmDetailsResponse>() {
  /**
   * Key positions must match the numbered branches in fromJson; for example "manifestHLS" is index
   * 8 and fills manifestHLS.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusMsg", "type",
      "proxyPlayReady", "proxyWidevine", "proxyFairPlay", "manifestSS", "manifestDASH",
      "manifestHLS", "timeShift", "live", "duration")

  /**
   * Primitive long adapter for the required statusCode.
   */
  private val statusCodeAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "statusCode")

  /**
   * Non-null String adapter shared by statusMsg and type.
   */
  private val statusMsgAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "statusMsg")

  /**
   * Nullable String adapter shared by all six optional string properties: the three proxy fields
   * and the three manifest fields.
   */
  private val proxyStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "proxyPlayReady")

  /**
   * The boxed Boolean type lets timeShift decode to null.
   */
  private val timeShiftAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "timeShift")

  /**
   * Primitive boolean adapter for the required live flag.
   */
  private val liveAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "live")

  /**
   * The boxed Long type lets duration be null or absent, unlike statusCode.
   */
  private val durationAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Reads one JSON object into a response, throwing when a required key is missing or explicitly
   * null.
   */
  public override fun fromJson(reader: JsonReader): StreamDrmDetailsResponse {
    var statusCode: Long? = null
    var statusMsg: String? = null
    var type: String? = null
    var proxyPlayReady: String? = null
    var proxyWidevine: String? = null
    var proxyFairPlay: String? = null
    var manifestSS: String? = null
    var manifestDASH: String? = null
    var manifestHLS: String? = null
    var timeShift: Boolean? = null
    var live: Boolean? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, or -1 for a key not in the table, which is then
      // skipped together with its value.
      when (reader.selectName(options)) {
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "statusCode", reader)
        1 -> statusMsg = statusMsgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusMsg",
            "statusMsg", reader)
        2 -> type = statusMsgAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> proxyPlayReady = proxyStringAdapter.fromJson(reader)
        4 -> proxyWidevine = proxyStringAdapter.fromJson(reader)
        5 -> proxyFairPlay = proxyStringAdapter.fromJson(reader)
        6 -> manifestSS = proxyStringAdapter.fromJson(reader)
        7 -> manifestDASH = proxyStringAdapter.fromJson(reader)
        8 -> manifestHLS = proxyStringAdapter.fromJson(reader)
        9 -> timeShift = timeShiftAdapter.fromJson(reader)
        10 -> live = liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live",
            reader)
        11 -> duration = durationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Slots still null for required properties mean the key never appeared, so
    // Util.missingProperty throws. For example, an object with only statusCode, statusMsg and type
    // fails on live.
    return StreamDrmDetailsResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
        statusMsg = statusMsg ?: throw Util.missingProperty("statusMsg", "statusMsg", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        proxyPlayReady = proxyPlayReady,
        proxyWidevine = proxyWidevine,
        proxyFairPlay = proxyFairPlay,
        manifestSS = manifestSS,
        manifestDASH = manifestDASH,
        manifestHLS = manifestHLS,
        timeShift = timeShift,
        live = live ?: throw Util.missingProperty("live", "live", reader),
        duration = duration
    )
  }

  /**
   * Serialises one response; null input throws, so callers writing nullable values must wrap the
   * adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: StreamDrmDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and under the same names that fromJson reads.
    writer.beginObject()
    writer.name("statusCode")
    statusCodeAdapter.toJson(writer, value_.statusCode)
    writer.name("statusMsg")
    statusMsgAdapter.toJson(writer, value_.statusMsg)
    writer.name("type")
    statusMsgAdapter.toJson(writer, value_.type)
    writer.name("proxyPlayReady")
    proxyStringAdapter.toJson(writer, value_.proxyPlayReady)
    writer.name("proxyWidevine")
    proxyStringAdapter.toJson(writer, value_.proxyWidevine)
    writer.name("proxyFairPlay")
    proxyStringAdapter.toJson(writer, value_.proxyFairPlay)
    writer.name("manifestSS")
    proxyStringAdapter.toJson(writer, value_.manifestSS)
    writer.name("manifestDASH")
    proxyStringAdapter.toJson(writer, value_.manifestDASH)
    writer.name("manifestHLS")
    proxyStringAdapter.toJson(writer, value_.manifestHLS)
    writer.name("timeShift")
    timeShiftAdapter.toJson(writer, value_.timeShift)
    writer.name("live")
    liveAdapter.toJson(writer, value_.live)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  /**
   * Label returned when the adapter is printed or logged.
   */
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("StreamDrmDetailsResponse").append(')')
  }
}
