/*
 * Maps UserApiResponse to and from a JSON object with the keys "status" and "data". On read, the
 * status is held in a nullable Int so that a key never seen can be told apart from one that was
 * read. The object is built only after the closing brace, and a status that is still null at that
 * point is reported as missing. The data payload is handled by whatever adapter Moshi supplies for
 * AuthData.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserApiResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("status", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val authDataAdapter: JsonAdapter<AuthData?> =
      moshi.adapter(AuthData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): UserApiResponse {
    var status: Int? = null
    var data: AuthData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for status fails here. An absent status fails later, in the
        // constructor call. The two cases raise different Util-built errors.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> data = authDataAdapter.fromJson(reader)
        }
    }
    reader.endObject()
    return UserApiResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("data")
    // Data is written even when null. The AuthData adapter decides how that null is emitted.
    authDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity 37 is 21 prefix characters plus 15 for the type name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserApiResponse").append(')')
  }
}
