/*
 * Moshi adapter that reads and writes Category as a JSON object with four string keys. fromJson
 * collects each value into a nullable local and builds Category only after the object closes, so
 * every key must appear with a non-null value. toJson writes the keys in options order. One string
 * adapter serves all four fields.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Category>() {
    /**
     * Indices 0 to 3 in fromJson depend on this order; category_type is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "title", "category_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Category {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once through unexpectedNull, which names both
                // the property and the JSON key, for example categoryType and category_type.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                3 ->
                    categoryType =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryType", "category_type", reader)
                -1 -> {
                    // Unrecognized keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and missingProperty turns that into
        // an exception here; {"id":"1"} fails on type first.
        return Category(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            categoryType = categoryType ?: throw missingProperty("categoryType", "category_type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Category?,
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
            writer.name("category_type")
            stringAdapter.toJson(writer, value.categoryType)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(30) {
            // The capacity of 30 equals the text length: 21 for the prefix with its parenthesis, 8
            // for Category and 1 for the closing parenthesis.
            append("GeneratedJsonAdapter(Category)")
        }
}
