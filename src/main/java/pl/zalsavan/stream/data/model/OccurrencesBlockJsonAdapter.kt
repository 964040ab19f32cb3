/*
 * Converts between JSON objects and OccurrencesBlock values with Moshi, in the same pattern as the
 * other adapters here. Delegates are looked up once in the constructor, fromJson gathers keys into
 * nullable locals and builds the block after the closing brace, and toJson writes the same four
 * keys back. The JSON key _id maps to the id property. id and type are required, while title and
 * items may be null or absent.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull
import app.epg.mapper.BlockType

/**
 * JSON adapter for [OccurrencesBlock].
 */
class OccurrencesBlockJsonAdapter(moshi: Moshi) : JsonAdapter<OccurrencesBlock>() {
    /**
     * Indices 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "type", "items")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title",
    )
    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter<BlockType>(
        BlockType::class.java,
        emptySet(),
        "type",
    )
    /**
     * Each element of items is decoded by the adapter Moshi holds for Occurrence, so one bad item
     * throws and fails the whole block.
     */
    private val itemsAdapter: JsonAdapter<List<Occurrence>?> = moshi.adapter<List<Occurrence>?>(
        Types.newParameterizedType(List::class.java, Occurrence::class.java),
        emptySet(),
        "items",
    )

    /**
     * A JSON null for _id or type throws unexpectedNull while reading, and absence throws
     * missingProperty after endObject. An empty items array gives an empty list, while a null or
     * missing one gives null.
     */
    override fun fromJson(reader: JsonReader): OccurrencesBlock {
        var id: Int? = null
        var title: String? = null
        var type: BlockType? = null
        var items: List<Occurrence>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "_id", reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                3 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccurrencesBlock(
            id = id ?: throw missingProperty("id", "_id", reader),
            title = title,
            type = type ?: throw missingProperty("type", "type", reader),
            items = items,
        )
    }

    /**
     * A null block is refused. Otherwise _id, title, type and items are written in that order, and
     * null title or items follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OccurrencesBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(OccurrencesBlock)", whose length is exactly 1 + 21 + 16 = 38
     * characters.
     */
    override fun toString(): String =
        buildString(capacity = 1 + "GeneratedJsonAdapter(".length + "OccurrencesBlock".length) {
            append("GeneratedJsonAdapter(").append("OccurrencesBlock").append(')')
        }
}
