/*
 * Declares the form-encoded POST calls for account registration and password reset, which ask for
 * JSON through query parameters and both return UserApiResponse.
 */
package data.remote

import pl.zalsavan.stream.data.model.response.UserApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {
  @FormUrlEncoded
  @POST("register.php?action=register&dump=json")
  suspend fun register(
    @Field("device") device: String,
    @Field("email") email: String,
    @Field("password") password: String,
    @Field("password_repeat") passwordRepeat: String,
    @Field("regulations") regulations: String,
    @Field("regulations_svod") regulationsSvod: String,
    @Field("newsletter-all") newsletterAll: Boolean,
    @Field("token") token: String,
  ): UserApiResponse

  @FormUrlEncoded
  @POST("passwordreset.php?dump=json")
  suspend fun resetPassword(
    @Field("email") email: String,
    @Field("token") token: String,
  ): UserApiResponse
}
