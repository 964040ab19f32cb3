package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.internal.Util
import pf.JsonAdapter
import pf.JsonReader
import pf.JsonWriter
import pf.Moshi
import pf.b
import pf.b0
import pf.c
import pf.e0
import pf.g
import pf.i
import pf.j
import pf.k
import pf.x

public class UserApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserApiResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("status", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val authDataAdapter: JsonAdapter<AuthData?> =
      moshi.c(AuthData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): UserApiResponse {
    // Held as nullable so an absent key can be told apart from any real int.
    var status: Int? = null
    var data: AuthData? = null
    reader.b()
    while (reader.j()) {
      
      when (reader.x(options)) {
        -1 -> {
          reader.b0()
          reader.e0()
        }
        // An explicit JSON null for status throws here instead of defaulting.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> data = authDataAdapter.fromJson(reader)
        }
    }
    reader.g()
    // If no status key appeared, this throws once the object has been read; data may stay null.
    return UserApiResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.k("status")
    intAdapter.toJson(writer, value_.status)
    writer.k("data")
    authDataAdapter.toJson(writer, value_.data)
    writer.i()
  }

  /**
   * 37 = 21 for the prefix + 15 for the type name + 1 closing paren.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserApiResponse").append(')')
  }
}
