/*
 * Converts AuthData to and from a JSON object with the optional keys fields and form. Each value
 * goes to the adapter Moshi supplies for AuthFieldsValidation or AuthFormError, fetched once at
 * construction. Unknown keys are skipped and absent ones stay null. toJson writes fields, then
 * form.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fields", "form")
    /**
     * Fetched from moshi rather than built here, so the nested object's parsing rules live in that
     * adapter.
     */
    private val fieldsValidationAdapter: JsonAdapter<AuthFieldsValidation?> =
        moshi.adapter(
            AuthFieldsValidation::class.java,
            emptySet(),
            "fields",
        )

    private val formErrorAdapter: JsonAdapter<AuthFormError?> =
        moshi.adapter(AuthFormError::class.java, emptySet(), "form")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AuthData").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthData {
        var fieldsValidation: AuthFieldsValidation? = null
        var formError: AuthFormError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The locals are named fieldsValidation and formError but fill the fields and form
                // constructor parameters, in that order.
                0 -> fieldsValidation = this.fieldsValidationAdapter.fromJson(reader)

                1 -> formError = this.formErrorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AuthData(fieldsValidation, formError)
    }

    override fun toJson(writer: JsonWriter, value: AuthData?) {
        // A null AuthData is refused; null values inside it are written through the nested
        // adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        this.fieldsValidationAdapter.toJson(writer, value.fields)
        writer.name("form")
        this.formErrorAdapter.toJson(writer, value.form)
        writer.endObject()
    }
}
