/*
 * Converts between JSON objects and People values with Moshi. Five keys are read and written under
 * the same names as the properties. id is the only required one, and the other four become null
 * when they are missing or null in the JSON.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

/**
 * JSON adapter for [People].
 */
class PeopleJsonAdapter(moshi: Moshi) : JsonAdapter<People>() {
    /**
     * A name's position here is its branch number in fromJson, from id at 0 to image at 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "type", "description", "image")
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )
    /**
     * One String? delegate is shared by the name, type and description keys.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name",
    )
    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter<Image?>(
        Image::class.java,
        emptySet(),
        "image",
    )

    /**
     * Values are gathered into locals, and unknown keys are skipped. A JSON null id throws
     * unexpectedNull while reading, and an id that never appeared throws missingProperty once the
     * object is closed. A repeated key overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): People {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var description: String? = null
        var image: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> type = nameAdapter.fromJson(reader)
                3 -> description = nameAdapter.fromJson(reader)
                4 -> image = imageAdapter.fromJson(reader)
                -1 -> {
                    // The unrecognized key and its value are dropped, however deeply nested, so
                    // the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return People(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name,
            type = type,
            description = description,
            image = image,
        )
    }

    /**
     * A null People is refused. Otherwise the five keys are written in declaration order, with the
     * shared String? delegate writing name, type and description.
     */
    override fun toJson(writer: JsonWriter, value: People?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("type")
        nameAdapter.toJson(writer, value.type)
        writer.name("description")
        nameAdapter.toJson(writer, value.description)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(People)". The capacity 1 + 21 + 6 = 28 is its exact length.
     */
    override fun toString(): String =
        buildString(capacity = 1 + "GeneratedJsonAdapter(".length + "People".length) {
            append("GeneratedJsonAdapter(").append("People").append(')')
        }
}
