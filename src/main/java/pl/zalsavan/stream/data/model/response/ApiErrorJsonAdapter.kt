/*
 * Converts ApiError to and from a JSON object whose two keys, code and message, are both optional.
 * fromJson skips unknown keys and leaves a missing or null key as null, so it never fails for
 * absence. toJson writes both keys in order.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    /**
     * Boxed Integer, via javaObjectType, so code may be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }

    /**
     * An empty object {} yields ApiError(null, null); with {"code":404,"extra":true}, extra is
     * skipped and message stays null.
     */
    override fun fromJson(reader: JsonReader): ApiError {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = this.integerAdapter.fromJson(reader)

                1 -> message = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApiError(code, message)
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        // Only the ApiError itself may not be null; its fields may.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.integerAdapter.toJson(writer, value.code)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
