/*
 * Converts Image to and from JSON through Moshi streams. Adapters are resolved once in the
 * constructor. fromJson collects each known field into a nullable local, skips unknown names, and
 * builds the Image after the object closes, while toJson emits all seven names in a fixed order.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    /**
     * Order matters here, because each position is the index that selectName returns and the when
     * in fromJson branches on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "title", "origin", "url", "width", "height", "description")

    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Integer adapter, whose values may be null, instead of the
     * primitive int one.
     */
    private val optionalIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var origin: String? = null
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type is the only field that is checked: an explicit JSON null throws here, and
                // an absent type throws once the object has been read.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields treat JSON null and absence alike and leave the local null; a
                // repeated name keeps its last value.
                1 -> title = optionalStringAdapter.fromJson(reader)
                2 -> origin = optionalStringAdapter.fromJson(reader)
                3 -> url = optionalStringAdapter.fromJson(reader)
                4 -> width = optionalIntAdapter.fromJson(reader)
                5 -> height = optionalIntAdapter.fromJson(reader)
                6 -> description = optionalStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Image(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            origin = origin,
            url = url,
            width = width,
            height = height,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Writing a null Image directly throws; nullSafe() supplies a wrapper that handles it.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        optionalStringAdapter.toJson(writer, value.title)
        writer.name("origin")
        optionalStringAdapter.toJson(writer, value.origin)
        writer.name("url")
        optionalStringAdapter.toJson(writer, value.url)
        writer.name("width")
        optionalIntAdapter.toJson(writer, value.width)
        writer.name("height")
        optionalIntAdapter.toJson(writer, value.height)
        writer.name("description")
        optionalStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * A capacity of 27 covers the 21-character prefix, 5 for Image and 1 for the parenthesis.
     */
    override fun toString() = buildString(27) { append("GeneratedJsonAdapter(").append("Image").append(')') }
}
