/*
 * Converts a TabResponse to and from a JSON object with the keys title, view, display,
 * endpoint_type and params. Reading stores each known key in a local nullable, skips unknown keys,
 * and builds the TabResponse only after the closing brace. Writing emits all five keys in a fixed
 * order. Each field goes through a nested adapter that is taken from the Moshi instance once, in
 * the constructor, so that Moshi must be able to resolve TabListType, TabSectionType and
 * TabParamsResponse.
 */
package pl.zalsavan.stream.data.model.tab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import tab.TabListType
import tab.TabSectionType

class TabResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TabResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this order, and inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "view", "display", "endpoint_type", "params")
    /**
     * One string adapter serves both title and view.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet<Annotation>(), "title")
    private val displayAdapter: JsonAdapter<TabListType> =
        moshi.adapter(TabListType::class.java, emptySet<Annotation>(), "display")
    private val endpointTypeAdapter: JsonAdapter<TabSectionType> =
        moshi.adapter(TabSectionType::class.java, emptySet<Annotation>(), "endpointType")
    private val paramsAdapter: JsonAdapter<TabParamsResponse> =
        moshi.adapter(TabParamsResponse::class.java, emptySet<Annotation>(), "params")

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(TabResponse)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TabResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TabResponse {
        var title: String? = null
        var view: String? = null
        var display: TabListType? = null
        var endpointType: TabSectionType? = null
        var params: TabParamsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key fails at once, and a key given twice
                // keeps its last value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                    "title", reader)
                1 -> view = stringAdapter.fromJson(reader) ?: throw unexpectedNull("view", "view",
                    reader)
                2 -> display = displayAdapter.fromJson(reader) ?: throw unexpectedNull("display",
                    "display", reader)
                3 -> endpointType = endpointTypeAdapter.fromJson(reader) ?:
                        throw unexpectedNull("endpointType", "endpoint_type",
                    reader)
                4 -> params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params",
                    "params", reader)
                -1 -> {
                    // An unknown key such as "extra": 1 has both its name and its value skipped,
                    // so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent from the object is reported here, after endObject, so the whole
        // object has already been consumed when the error is thrown.
        return TabResponse(
                title = title ?: throw missingProperty("title", "title", reader),
                view = view ?: throw missingProperty("view", "view", reader),
                display = display ?: throw missingProperty("display", "display", reader),
                endpointType = endpointType ?: throw missingProperty("endpointType",
                    "endpoint_type", reader),
                params = params ?: throw missingProperty("params", "params", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: TabResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("view")
        stringAdapter.toJson(writer, value_.view)
        writer.name("display")
        displayAdapter.toJson(writer, value_.display)
        writer.name("endpoint_type")
        endpointTypeAdapter.toJson(writer, value_.endpointType)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
