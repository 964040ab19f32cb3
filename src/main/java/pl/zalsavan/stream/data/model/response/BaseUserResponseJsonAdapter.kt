/*
 * Converts BaseUserResponse to and from a JSON object with "status" and "data" keys, handing each
 * value to an adapter obtained from the Moshi instance passed in. Reading matches keys against a
 * fixed option list and skips unknown keys. Writing always emits both keys, in that order.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/* ktlint-disable */
class BaseUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val authDataAdapter: JsonAdapter<AuthData?> = moshi.adapter(AuthData::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BaseUserResponse {
    var status: Int? = null
    var data: AuthData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for status, 1 for data), or -1 for any
      // other key, whose name and value are then skipped.
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> data = authDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status key throws here, while a missing data key just leaves data null.
    return BaseUserResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("data")
    authDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BaseUserResponse)"
}
