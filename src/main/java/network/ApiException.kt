package network

import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/** A non-2xx HTTP reply, as Retrofit throws it from a suspend call. */
typealias ApiException = HttpException

val ApiException.code: Int get() = code()

val ApiException.statusMessage: String get() = message()

val ApiException.response: Response<*>? get() = response()

/** The body the server sent with the failed reply. */
val Response<*>.body: ResponseBody? get() = errorBody()
