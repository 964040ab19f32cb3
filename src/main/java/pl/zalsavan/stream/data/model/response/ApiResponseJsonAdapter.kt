/*
 * Converts ApiResponse<T> to and from JSON, with the payload type supplied at construction. The
 * single entry of types is the actual type argument for T, and Moshi's adapter for it reads and
 * writes the data key. The error key goes through the ApiError adapter. Both keys are optional and
 * unknown keys are skipped.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<ApiResponse<T>>() {
    /**
     * Runs before the property initializers below, so a wrong count fails with this message rather
     * than an index error at types[0].
     */
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("error", "data")
    private val errorAdapter: JsonAdapter<ApiError?> =
        moshi.adapter(ApiError::class.java, emptySet(), "error")

    /**
     * Built from types[0]; for example, when types holds AuthData, the data value is parsed by
     * Moshi's adapter for AuthData.
     */
    private val dataAdapter: JsonAdapter<T?> =
        moshi.adapter(types[0], emptySet(), "data")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiResponse<T> {
        var error: ApiError? = null
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // error and data are read independently, so a reply may carry both, either or
                // neither.
                0 -> error = this.errorAdapter.fromJson(reader)

                1 -> data = this.dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ApiResponse(error, data)
    }

    override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        this.errorAdapter.toJson(writer, value.error)
        writer.name("data")
        this.dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
