/*
 * Moshi adapter for DriverBlock built from four delegates: an int adapter for _id, a nullable
 * string adapter for title, one for BlockType and a list adapter for items. fromJson reads keys in
 * any order into nullable locals and requires only _id and type once the object ends. toJson
 * writes the four keys in options order.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import app.epg.mapper.BlockType

class DriverBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DriverBlock>() {
    /**
     * The JSON key _id sits at index 0 but maps to the Kotlin property id.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("_id", "title", "type", "items")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java, emptySet(), "type")
    /**
     * Types.newParameterizedType builds List<Occurrence>, so Moshi resolves a collection adapter
     * that delegates each element to the Occurrence adapter.
     */
    private val itemsAdapter: JsonAdapter<List<Occurrence>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Occurrence::class.java),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): DriverBlock {
        var id: Int? = null
        var title: String? = null
        var blockType: BlockType? = null
        var items: List<Occurrence>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "_id", reader)
                // title and items take no null check, so either may be null or absent.
                1 -> title = stringAdapter.fromJson(reader)
                // An explicit null for type throws here through unexpectedNull.
                2 -> blockType = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                3 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and type are enforced here: an object with just _id and type gives a block whose
        // title and items are null, while one lacking type throws through missingProperty.
        return DriverBlock(
            id = id ?: throw missingProperty("id", "_id", reader),
            title = title,
            type = blockType ?: throw missingProperty("type", "type", reader),
            items = items,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DriverBlock?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("_id")
            intAdapter.toJson(writer, value.id)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("type")
            typeAdapter.toJson(writer, value.type)
            writer.name("items")
            itemsAdapter.toJson(writer, value.items)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(33) {
            // 33 matches the string length: 21, plus 11 for DriverBlock, plus 1.
            append("GeneratedJsonAdapter(DriverBlock)")
        }
}
