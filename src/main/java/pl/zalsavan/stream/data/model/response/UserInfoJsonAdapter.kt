/*
 * Converts UserInfo to and from a JSON object with the keys "id", "has_abo", "alias" and "name".
 * Reading collects each known key into a nullable local. It then checks that id and has_abo were
 * both present before constructing the object. Alias and name may be missing or null. Writing
 * emits all four keys in that order, using the JSON names rather than the property names.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "has_abo", "alias", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasAbo")

  /**
   * The nullable declaration lets alias and name keep a JSON null. Id goes through the same String
   * conversion, but its null result is rejected in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "email")

  override fun fromJson(reader: JsonReader): UserInfo {
    var id: String? = null
    var hasAbo: Boolean? = null
    var email: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For example, {"id": null, "has_abo": true} fails here with unexpectedNull. By contrast,
        // {"has_abo": true} passes the loop and then fails at construction with missingProperty
        // for id.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> hasAbo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAbo",
            "has_abo", reader)
        // The "alias" key lands in the email variable and property. toJson writes it back under
        // "alias".
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        }
    }
    reader.endObject()
    return UserInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        hasAbo = hasAbo ?: throw Util.missingProperty("hasAbo", "has_abo", reader),
        email = email,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("has_abo")
    booleanAdapter.toJson(writer, value_.hasAbo)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * The capacity 30 is 21 prefix characters plus 8 for the type name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }
}
