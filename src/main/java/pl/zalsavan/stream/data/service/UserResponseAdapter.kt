/*
 * Reads a user response in two passes. The first pass walks the object only for status and data.
 * The delegate then parses the full object from a peeked copy only when data holds an object;
 * otherwise a UserApiResponse with just the status and a null body is returned.
 */
package pl.zalsavan.stream.data.service

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import pl.zalsavan.stream.data.model.response.UserApiResponse

class UserResponseAdapter {
    @ToJson
    fun toJson(userApiResponse: UserApiResponse): String = ""

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<UserApiResponse>
    ): UserApiResponse? {
        // The delegate reads the whole object again from this copy.
        val copy = jsonReader.peekJson()
        jsonReader.beginObject()

        var hasData = false
        // Status stays 200 when the key is absent, so {"data": null} gives UserApiResponse(200,
        // null).
        var status = 200
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "status" -> {
                    // Status is preset to 500 before the read, so a failed read leaves it at 500.
                    status = 500
                    try {
                        status = jsonReader.nextInt()
                    } catch (e: Exception) {
                        // a non-numeric status is reported as 500
                        jsonReader.skipValue()
                    }
                }
                "data" -> {
                    hasData = jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT
                    jsonReader.skipValue()
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        return if (hasData) delegate.fromJson(copy) else UserApiResponse(status, null)
    }
}
