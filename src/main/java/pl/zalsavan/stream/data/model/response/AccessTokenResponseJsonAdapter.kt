/*
 * Converts AccessTokenResponse to and from a JSON object in which all four keys are required and
 * non-null. fromJson matches each name to an index in options and reads the value with the shared
 * string adapter or the long adapter, rejecting a null at once. After the object ends, it rejects
 * any key that never appeared and then builds the response. toJson writes the four keys in options
 * order.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AccessTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessTokenResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("token_type", "expires_in", "access_token", "refresh_token")
    /**
     * One string adapter serves token_type, access_token and refresh_token alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tokenType")

    /**
     * javaPrimitiveType requests the adapter for primitive long, matching the non-null expiresIn.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expiresIn")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccessTokenResponse").append(')')
    }

    /**
     * Locals start null so a missing key can be told apart from a present one; unknown keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AccessTokenResponse {
        var tokenType: String? = null
        var expiresIn: Long? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tokenType = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, before the rest of the object is read, and
                    // the error names both the property and the JSON key.
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "token_type", reader)
                    }
                }

                1 -> {
                    expiresIn = this.longAdapter.fromJson(reader)
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                    }
                }

                2 -> {
                    accessToken = this.stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }

                3 -> {
                    refreshToken = this.stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order and only the first is reported:
        // {"token_type":"Bearer"} fails on expires_in even though access_token and refresh_token
        // are also absent.
        if (tokenType == null) {
            throw Util.missingProperty("tokenType", "token_type", reader)
        } else if (expiresIn == null) {
            throw Util.missingProperty("expiresIn", "expires_in", reader)
        } else {
            if (accessToken == null) {
                throw Util.missingProperty("accessToken", "access_token", reader)
            } else if (refreshToken == null) {
                throw Util.missingProperty("refreshToken", "refresh_token", reader)
            } else {
                return AccessTokenResponse(
                    tokenType,
                    expiresIn,
                    accessToken,
                    refreshToken,
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenResponse?) {
        // A null response is refused; wrapping the adapter with nullSafe is the way to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        this.stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        this.longAdapter.toJson(writer, value.expiresIn)
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
