package service

import okhttp3.ResponseBody
import pl.zalsavan.stream.data.model.response.AccessTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The auth API, relative to AUTH_API_BASE_URL. */
interface AuthApiService {
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
    ): AccessTokenResponse

    @FormUrlEncoded
    @POST("refresh")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
    ): AccessTokenResponse

    /** Any 2xx reply means the token is valid; the body describes its user. */
    @GET("check")
    suspend fun checkAccessToken(
        @Header("Access-Token") accessToken: String,
    ): ResponseBody
}
