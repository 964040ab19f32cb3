/*
 * Sealed outcome of an operation: success with data, an error with optional message and code, or
 * loading.
 */
package app.result

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String? = null, val errorCode: Int? = null) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
