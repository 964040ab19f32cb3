/*
 * Moshi adapter that maps Cycle to a JSON object, handing the image_logo value to the adapter the
 * Moshi instance supplies for Image. fromJson fills nullable locals as keys arrive in any order,
 * then enforces the three required strings when the object ends. toJson writes the keys in options
 * order.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CycleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Cycle>() {
    /**
     * Index 1 is image_logo, between id and type; the when branches rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image_logo", "type", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Nested image parsing is delegated to whatever adapter the Moshi instance resolves for Image.
     */
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "logoImage")

    override fun fromJson(reader: JsonReader): Cycle {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var logoImage: Image? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // There is no null check here, so a null or absent image_logo just leaves
                // logoImage null.
                1 -> logoImage = imageAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments let the constructor order differ from the JSON order; a missing id, type
        // or title throws through missingProperty, checked in that order.
        return Cycle(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            logoImage = logoImage,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Cycle?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("image_logo")
            imageAdapter.toJson(writer, value.logoImage)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(27) {
            // 27 is the exact length: 21, plus 5 for Cycle, plus 1.
            append("GeneratedJsonAdapter(Cycle)")
        }
}
