package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Types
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

public class AuthFormErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AuthFormError>() {
  /**
   * Index 0 here is the 0 branch in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("error")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.c(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "error")

  override fun fromJson(reader: JsonReader): AuthFormError {
    var error: List<String>? = null
    reader.b()
    while (reader.j()) {
      
      when (reader.x(options)) {
        -1 -> {
          reader.b0()
          reader.e0()
        }
        // A JSON null is accepted and stored as null.
        0 -> error = listOfStringAdapter.fromJson(reader)
        }
    }
    reader.g()
    return AuthFormError(
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthFormError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.k("error")
    listOfStringAdapter.toJson(writer, value_.error)
    writer.i()
  }

  /**
   * 35 = 21 for the prefix + 13 for the type name + 1 closing paren.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AuthFormError").append(')')
  }
}
