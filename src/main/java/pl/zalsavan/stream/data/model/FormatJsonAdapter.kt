/*
 * Converts Format to and from JSON through Moshi streams. The constructor resolves one Moshi
 * adapter per value type up front. fromJson matches each JSON name against a fixed option list and
 * fills nullable locals, then builds the Format only once the whole object is read, so missing
 * required fields are found at the end. toJson writes all eight names in one fixed order.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormatJsonAdapter(moshi: Moshi) : JsonAdapter<Format>() {

    /**
     * Each position here is the index selectName returns, so it must stay in step with the when
     * branches in fromJson; reordering one without the other would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adaptive", "audioBitrate", "downloadable", "mimeType", "totalBitrate", "url", "videoBitrate", "videoPackingPart")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "adaptive")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "audioBitrate")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mimeType")

    /**
     * This is the same String lookup as stringAdapter, typed as nullable so that a JSON null for
     * videoPackingPart is accepted rather than rejected.
     */
    private val stringNullAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoPackingPart")

    override fun fromJson(reader: JsonReader): Format {
        reader.beginObject()
        var adaptive: Boolean? = null
        var audioBitrate: Long? = null
        var downloadable: Boolean? = null
        var mimeType: String? = null
        var totalBitrate: Long? = null
        var url: String? = null
        var videoBitrate: Long? = null
        var videoPackingPart: String? = null
        // If a name appears twice, its later value overwrites the earlier one, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as an explicit JSON null fails here at once with an
                // unexpected-null error, rather than at the end of the object.
                0 -> adaptive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adaptive", "adaptive", reader)
                1 -> audioBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioBitrate", "audioBitrate", reader)
                2 -> downloadable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadable", "downloadable", reader)
                3 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType", "mimeType", reader)
                4 -> totalBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalBitrate", "totalBitrate", reader)
                5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                6 -> videoBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoBitrate", "videoBitrate", reader)
                7 -> videoPackingPart = stringNullAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names give -1, and both the name and its whole value, including any
                    // nested object or array, are skipped so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field never seen in the object leaves its local null and throws a
        // missing-property error here, while an absent videoPackingPart simply stays null.
        return Format(
            adaptive = adaptive ?: throw Util.missingProperty("adaptive", "adaptive", reader),
            audioBitrate = audioBitrate ?: throw Util.missingProperty("audioBitrate", "audioBitrate", reader),
            downloadable = downloadable ?: throw Util.missingProperty("downloadable", "downloadable", reader),
            mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
            totalBitrate = totalBitrate ?: throw Util.missingProperty("totalBitrate", "totalBitrate", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            videoBitrate = videoBitrate ?: throw Util.missingProperty("videoBitrate", "videoBitrate", reader),
            videoPackingPart = videoPackingPart
        )
    }

    override fun toJson(writer: JsonWriter, value: Format?) {
        // This adapter cannot write a null Format itself; callers need the wrapper from nullSafe()
        // for that.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("adaptive")
        booleanAdapter.toJson(writer, value.adaptive)
        writer.name("audioBitrate")
        longAdapter.toJson(writer, value.audioBitrate)
        writer.name("downloadable")
        booleanAdapter.toJson(writer, value.downloadable)
        writer.name("mimeType")
        stringAdapter.toJson(writer, value.mimeType)
        writer.name("totalBitrate")
        longAdapter.toJson(writer, value.totalBitrate)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("videoBitrate")
        longAdapter.toJson(writer, value.videoBitrate)
        writer.name("videoPackingPart")
        stringNullAdapter.toJson(writer, value.videoPackingPart)
        writer.endObject()
    }

    /**
     * A capacity of 28 is the exact result length: 21 characters for the prefix, 6 for Format and
     * 1 for the closing parenthesis.
     */
    override fun toString() = buildString(28) { append("GeneratedJsonAdapter(").append("Format").append(')') }
}
