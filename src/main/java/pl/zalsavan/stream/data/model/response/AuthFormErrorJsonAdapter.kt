/*
 * Reads and writes AuthFormError as a JSON object with a single "error" key holding an optional
 * list of strings. Other keys are skipped on read, and a missing key yields a null list.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthFormErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AuthFormError>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("error")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "error")

  override fun fromJson(reader: JsonReader): AuthFormError {
    var error: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      
      // Index 0 is the only match in the one-name table. Every other key gets -1, and its name and
      // value are discarded.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> error = listOfStringAdapter.fromJson(reader)
        }
    }
    reader.endObject()
    return AuthFormError(
        error = error
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need null output must wrap
   * the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AuthFormError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    listOfStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  /**
   * The capacity 35 is 21 prefix characters plus 13 for the type name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AuthFormError").append(')')
  }
}
