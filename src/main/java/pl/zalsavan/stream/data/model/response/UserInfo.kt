/*
 * Describes a user with a required id and has_abo flag. The JSON key "alias" fills the property
 * named email, and name may be absent or null.
 */
package pl.zalsavan.stream.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInfo(
    @Json(name = "id")
    val id: String,
    
    @Json(name = "has_abo")
    val hasAbo: Boolean,
    
    @Json(name = "alias")
    val email: String?,
    
    @Json(name = "name")
    val name: String?
)
