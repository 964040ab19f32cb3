/*
 * Converts SearchHintResponse to and from a JSON object with the required keys query and type.
 * fromJson collects both values while iterating names and checks for absence only after endObject,
 * so the keys may arrive in any order. toJson always emits query, then type.
 */
package pl.zalsavan.stream.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchHintResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHintResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("query", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun fromJson(reader: JsonReader): SearchHintResponse {
        reader.beginObject()
        var query: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            // selectName yields 0 for query, 1 for type, and -1 for an unmatched name, which it
            // leaves unconsumed.
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                // For {"query":"x"} the loop ends with type still null, so the constructor call
                // below throws Util.missingProperty for type.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SearchHintResponse(
            query ?: throw Util.missingProperty("query", "query", reader),
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchHintResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 40 is the length of the appended text: 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(SearchHintResponse)") }
}
