/*
 * Moshi adapter that converts AuthError to and from a JSON object with the keys error, message and
 * hint. fromJson walks the object key by key, matches each name against the options table and
 * hands the value to a delegate adapter. toJson writes the three keys in a fixed order. Every
 * field is nullable, so no key is required.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import mapper.AuthErrorCode

class AuthErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthError>() {
    /**
     * The order must match the when indices in fromJson: error is 0, message is 1, hint is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "message", "hint")
    private val errorAdapter: JsonAdapter<AuthErrorCode?> = moshi.adapter(AuthErrorCode::class.java, emptySet(), "error")
    /**
     * Also used for hint, since both are nullable strings.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): AuthError {
        var error: AuthErrorCode? = null
        var message: String? = null
        var hint: String? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = errorAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> hint = messageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthError(
            error = error,
            message = message,
            hint = hint,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AuthError?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("error")
            errorAdapter.toJson(writer, value.error)
            writer.name("message")
            messageAdapter.toJson(writer, value.message)
            writer.name("hint")
            messageAdapter.toJson(writer, value.hint)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(AuthError)")
        }
}
