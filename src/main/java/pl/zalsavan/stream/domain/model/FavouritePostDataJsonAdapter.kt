/*
 * Converts FavouritePostData to and from a JSON object whose single key, ids, holds an array of
 * strings. Reading skips any other key and fails when ids is null or missing. Writing always emits
 * the ids key.
 */
package pl.zalsavan.stream.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FavouritePostDataJsonAdapter(moshi: Moshi) : JsonAdapter<FavouritePostData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    /**
     * The element type is passed as a parameterized List<String>, because a bare List class would
     * lose the String element type to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet<Annotation>(), "ids")

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(FavouritePostData)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FavouritePostData").append(')')
    }

    override fun fromJson(reader: JsonReader): FavouritePostData {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("ids",
                    "ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object like {"ids": []} yields an empty list, while {} throws here after the object
        // has been fully read.
        return FavouritePostData(
                ids = ids ?: throw missingProperty("ids", "ids", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: FavouritePostData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
