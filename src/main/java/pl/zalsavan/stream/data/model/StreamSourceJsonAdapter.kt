/*
 * Converts StreamSource objects to and from JSON objects with snake_case keys. The constructor
 * asks Moshi once for sub-adapters for String, Image, Int and Boolean values, and both directions
 * reuse them. fromJson reads the object key by key and maps each name through options to an index.
 * It sends the value to the matching sub-adapter, keeps it in a local, and builds the object only
 * after endObject. Only stream_url is required, and every other key may be absent or null; toJson
 * writes all thirteen keys in options order.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StreamSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreamSource>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "title",
            "subtitle",
            "image",
            "station_code",
            "record_id",
            "vast_url",
            "stream_url",
            "plrating",
            "violence_check",
            "profanity_check",
            "sex_check",
            "drugs_check",
        )

    /**
     * Shared by all six nullable string keys; a JSON null reads as null through it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val imageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    /**
     * Same value class as stringAdapter but typed non-null, because stream_url must hold a string;
     * fromJson still checks its result for null.
     */
    private val streamSourceUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streamSourceUrl")

    /**
     * javaObjectType asks for boxed Integer so plrating can be null; the four check flags below
     * use a boxed Boolean the same way.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "plrating")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "violenceCheck",
        )

    /**
     * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("StreamSource").append(')')
    }

    /**
     * A key that appears twice overwrites its local, so the last value wins. Example:
     * {"stream_url":"a","extra":1,"title":null} skips extra and leaves title null, so the only
     * value set on the returned object is streamSourceUrl "a".
     */
    override fun fromJson(reader: JsonReader): StreamSource {
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var image: Image? = null
        var stationCode: String? = null
        var recordId: String? = null
        var vastUrl: String? = null
        var streamSourceUrl: String? = null
        var plrating: Int? = null
        var violenceCheck: Boolean? = null
        var profanityCheck: Boolean? = null
        var sexCheck: Boolean? = null
        var drugsCheck: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 for a name outside options, so both the name and its
                    // whole value, however nested, must be consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                }

                2 -> {
                    subtitle = this.stringAdapter.fromJson(reader)
                }

                3 -> {
                    image = this.imageAdapter.fromJson(reader)
                }

                4 -> {
                    stationCode = this.stringAdapter.fromJson(reader)
                }

                5 -> {
                    recordId = this.stringAdapter.fromJson(reader)
                }

                6 -> {
                    vastUrl = this.stringAdapter.fromJson(reader)
                }

                7 -> {
                    streamSourceUrl = this.streamSourceUrlAdapter.fromJson(reader)
                    // An explicit null for stream_url fails at once, naming both the property and
                    // the JSON key; the reader is passed so the exception can describe the
                    // position.
                    if (streamSourceUrl == null) {
                        throw Util.unexpectedNull("streamSourceUrl", "stream_url", reader)
                    }
                }

                8 -> {
                    plrating = this.integerAdapter.fromJson(reader)
                }

                9 -> {
                    violenceCheck = this.booleanAdapter.fromJson(reader)
                }

                10 -> {
                    profanityCheck = this.booleanAdapter.fromJson(reader)
                }

                11 -> {
                    sexCheck = this.booleanAdapter.fromJson(reader)
                }

                12 -> {
                    drugsCheck = this.booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Reached when stream_url never appeared; because this check runs after the whole object
        // is consumed, an absent key and a null value give different errors.
        if (streamSourceUrl == null) {
            throw Util.missingProperty("streamSourceUrl", "stream_url", reader)
        }
        return StreamSource(
            type,
            title,
            subtitle,
            image,
            stationCode,
            recordId,
            vastUrl,
            streamSourceUrl,
            plrating,
            violenceCheck,
            profanityCheck,
            sexCheck,
            drugsCheck,
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamSource?) {
        // Refuses a null StreamSource itself; callers that need null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through their nullable adapters, and Moshi's JsonWriter then drops
        // that key unless serializeNulls is on.
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value.subtitle)
        writer.name("image")
        this.imageAdapter.toJson(writer, value.image)
        writer.name("station_code")
        this.stringAdapter.toJson(writer, value.stationCode)
        writer.name("record_id")
        this.stringAdapter.toJson(writer, value.recordId)
        writer.name("vast_url")
        this.stringAdapter.toJson(writer, value.vastUrl)
        writer.name("stream_url")
        this.streamSourceUrlAdapter.toJson(writer, value.streamSourceUrl)
        writer.name("plrating")
        this.integerAdapter.toJson(writer, value.plrating)
        writer.name("violence_check")
        this.booleanAdapter.toJson(writer, value.violenceCheck)
        writer.name("profanity_check")
        this.booleanAdapter.toJson(writer, value.profanityCheck)
        writer.name("sex_check")
        this.booleanAdapter.toJson(writer, value.sexCheck)
        writer.name("drugs_check")
        this.booleanAdapter.toJson(writer, value.drugsCheck)
        writer.endObject()
    }
}
