/*
 * Converts SeasonsParamsResponse to and from JSON. fromJson matches the "id" and "title" names by
 * their index in options, skips any other name, and then builds the result. The id is required: a
 * null value fails at once with unexpectedNull, and an object that ends without an id fails with
 * missingProperty. Both errors name the property and the JSON key "id". The title may be absent or
 * null.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SeasonsParamsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeasonsParamsResponse>() {
    private val options = JsonReader.Options.of("id",
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "seasonTitle")

    override fun fromJson(reader: JsonReader): SeasonsParamsResponse {
        var id: Long? = null
        var seasonTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> seasonTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeasonsParamsResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            seasonTitle = seasonTitle
        )
    }

    override fun toJson(writer: JsonWriter, value: SeasonsParamsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.seasonTitle)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the appended text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SeasonsParamsResponse").append(')')
    }
}
