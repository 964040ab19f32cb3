/*
 * Converts Station to and from JSON through four delegate adapters: required strings, optional
 * strings, optional Image values and an optional ChannelType. fromJson reads names in any order
 * into nullable locals. After endObject it requires id, type and code, and leaves the six optional
 * fields null when they are absent or null. toJson writes all nine keys in the declared order,
 * passes nullable fields straight to their adapters, and rejects a null Station.
 */
package pl.zalsavan.stream.data.model

import app.epg.mapper.ChannelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {

    /**
     * Positions 0 to 8 are the indices matched in fromJson, so reordering this list requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "name", "image", "image_square", "image_player_placeholder",
        "code", "background_color", "stream_type"
    )

    /**
     * Shared by id, type and code. The third argument is only the field name Moshi reports if
     * adapter lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * One Image adapter serves image, imageSquare and playerPlaceholder.
     */
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val nullableChannelTypeAdapter: JsonAdapter<ChannelType?> =
        moshi.adapter(ChannelType::class.java, emptySet(), "streamType")

    override fun fromJson(reader: JsonReader): Station {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var image: Image? = null
        var imageSquare: Image? = null
        var playerPlaceholder: Image? = null
        var code: String? = null
        var backgroundColor: String? = null
        var streamType: ChannelType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields take whatever the adapter returns, so an explicit JSON null and
                // a missing key both leave the field null.
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableImageAdapter.fromJson(reader)
                4 -> imageSquare = nullableImageAdapter.fromJson(reader)
                5 -> playerPlaceholder = nullableImageAdapter.fromJson(reader)
                // code is checked like id and type: a null value throws here, and a missing key
                // throws after the loop.
                6 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                7 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                8 -> streamType = nullableChannelTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments tie each local to its constructor parameter, so the order of the nine
        // values here does not depend on the options order.
        return Station(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name,
            image = image,
            imageSquare = imageSquare,
            playerPlaceholder = playerPlaceholder,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            backgroundColor = backgroundColor,
            streamType = streamType
        )
    }

    override fun toJson(writer: JsonWriter, value_: Station?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("image_square")
        nullableImageAdapter.toJson(writer, value_.imageSquare)
        writer.name("image_player_placeholder")
        nullableImageAdapter.toJson(writer, value_.playerPlaceholder)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("stream_type")
        nullableChannelTypeAdapter.toJson(writer, value_.streamType)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Station)") }
}
