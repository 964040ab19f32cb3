/*
 * Registers users and resets passwords through UserApi, sending each request through
 * safeUserApiCall with a success mapper and an error handler. Before each request, UserDataMapper
 * builds a token from the user's credentials. When a call fails, the error handler gets the
 * message, parses it with Moshi as UserApiResponse and turns it into a RegisterResult. A null
 * message or a parse failure gives null, and a parse failure is also logged.
 */
package data.remote

import app.auth.result.RegisterResult
import app.auth.result.ValidationFailure
import com.squareup.moshi.Moshi
import either.Either
import logging.AnalyticsLogger
import mapper.mapRegisterValidationError
import network.api.safeUserApiCall
import pl.zalsavan.stream.data.model.response.UserApiResponse
import tracker.UserDataMapper

class UserService2(
  private val api: UserApi,
  private val helper: UserDataMapper,
) : UserService {

  /**
   * Moshi instance with no extra adapters, used only to parse error messages.
   */
  private val retrofit = Moshi.Builder().build()

  override suspend fun register(
    email: String,
    password: String,
    passwordRepeat: String,
    regulations: Boolean,
    newsletter: Boolean,
  ): Either<RegisterResult, Unit> =
    safeUserApiCall(
      apiCall = {
        val strReg = if (regulations) regulations.toString() else "0"
        val strRegSvod = if (regulations) regulations.toString() else "0"
        val token = helper.token(email, password)
        api.register(device = "android", email, password, passwordRepeat, strReg, strRegSvod, newsletter, token)
      },
      { response -> Unit },
      errorCall = { message ->
        message?.let {
          // A message that is not valid JSON for UserApiResponse throws here and is caught below.
          try {
            val response = retrofit.adapter(UserApiResponse::class.java).fromJson(it) as UserApiResponse
            // Field-level validation messages from the response become a ValidationFailure.
            ValidationFailure(mapRegisterValidationError(response))
          } catch (e: Exception) {
            AnalyticsLogger.logError(e, "Exception during parsing register error message")
            null
          }
        }
      },
    )

  /**
   * Follows the same flow as register, but the token comes from the email alone and errors become
   * a ConnectionError.
   */
  override suspend fun resetPassword(email: String): Either<RegisterResult, Unit> =
    safeUserApiCall(
      apiCall = {
        val token = helper.token(email)
        api.resetPassword(email, token)
      },
      { response -> response!! },
      errorCall = { message ->
        message?.let {
          try {
            val response = retrofit.adapter(UserApiResponse::class.java).fromJson(it) as UserApiResponse
            // joinToString separates with ", ", so ["a","b"] becomes "a, b"; a null anywhere in a
            // chain leaves that argument null.
            RegisterResult.ConnectionError(
              response.data?.form?.error?.joinToString(),
              response.data?.fields?.email?.joinToString(),
            )
          } catch (e: Exception) {
            AnalyticsLogger.logError(e, "Exception during parsing reset password error message")
            null
          }
        }
      },
    )
}
