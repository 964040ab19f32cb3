/*
 * Converts between JSON objects and AuthFieldsValidation, where each of six keys holds an optional
 * list of strings. Reading walks the object key by key and matches each name against a fixed
 * option table. It fills one local variable per key, then builds the object once the closing brace
 * is consumed. Writing emits the same six keys in a fixed order. Both directions share one list
 * adapter obtained from the Moshi instance at construction.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthFieldsValidationJsonAdapter(moshi: Moshi) : JsonAdapter<AuthFieldsValidation>() {
  /**
   * The position of each name here is the index selectName returns, so the order must stay aligned
   * with the when branches 0 to 5 in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("email", "password", 
      "password_repeat", "regulations", "regulations_svod", "captcha")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "email")

  override fun fromJson(reader: JsonReader): AuthFieldsValidation {
    var email: List<String>? = null
    var password: List<String>? = null
    var passwordRepeat: List<String>? = null
    var regulations: List<String>? = null
    var regulationsSvod: List<String>? = null
    var captcha: List<String>? = null
    reader.beginObject()
    // A key absent from the input leaves its variable null. If a key repeats, the later value
    // overwrites the earlier one.
    while (reader.hasNext()) {
      
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = listOfStringAdapter.fromJson(reader)
        1 -> password = listOfStringAdapter.fromJson(reader)
        2 -> passwordRepeat = listOfStringAdapter.fromJson(reader)
        3 -> regulations = listOfStringAdapter.fromJson(reader)
        4 -> regulationsSvod = listOfStringAdapter.fromJson(reader)
        5 -> captcha = listOfStringAdapter.fromJson(reader)
        }
    }
    reader.endObject()
    return AuthFieldsValidation(
        email = email,
        password = password,
        passwordRepeat = passwordRepeat,
        regulations = regulations,
        regulationsSvod = regulationsSvod,
        captcha = captcha
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthFieldsValidation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    listOfStringAdapter.toJson(writer, value_.email)
    writer.name("password")
    listOfStringAdapter.toJson(writer, value_.password)
    writer.name("password_repeat")
    listOfStringAdapter.toJson(writer, value_.passwordRepeat)
    writer.name("regulations")
    listOfStringAdapter.toJson(writer, value_.regulations)
    writer.name("regulations_svod")
    listOfStringAdapter.toJson(writer, value_.regulationsSvod)
    writer.name("captcha")
    listOfStringAdapter.toJson(writer, value_.captcha)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthFieldsValidation").append(')')
  }
}
