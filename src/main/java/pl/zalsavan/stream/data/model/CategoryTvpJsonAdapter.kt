/*
 * Moshi adapter for CategoryTvp. It reads three required string keys into nullable locals, checks
 * them after endObject, and writes the same keys back in options order. A single string adapter
 * handles every field.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CategoryTvpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryTvp>() {
    /**
     * These positions are the indices matched in fromJson: id is 0, type is 1, title is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CategoryTvp {
        var id: String? = null
        var type: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that is present but null throws immediately through unexpectedNull
                // rather than waiting for the missing check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    // Keys outside the options table are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen stays null, and missingProperty throws; an empty object {} fails on
        // id.
        return CategoryTvp(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CategoryTvp?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(33) {
            // The capacity of 33 matches the text length: 21, plus 11 for CategoryTvp, plus 1.
            append("GeneratedJsonAdapter(CategoryTvp)")
        }
}
