/*
 * Models registration outcomes as a sealed hierarchy; connection, auth and validation failures sit
 * under ErrorResult, while ServerError and EmptyResult do not.
 */
package app.auth.result

import app.epg.mapper.AuthError

sealed class RegisterResult {
    class ConnectionError(val title: String?, val description: String?) : ErrorResult()
    object EmptyResult : RegisterResult()
    sealed class ErrorResult : RegisterResult()
    data class ServerError(val errorCode: Int, val message: String?) : RegisterResult()
    data class AuthFailure(val error: AuthError?, val message: String?) : ErrorResult()
}
