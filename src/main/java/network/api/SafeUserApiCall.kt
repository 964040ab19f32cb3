package network.api

import ae.f_2
import app.auth.result.RegisterResult
import cn.j_2
import ee.p_2
import either.Either
import hn.a_2
import java.io.IOException
import pf.v_2
import pl.zalsavan.stream.data.model.response.UserApiResponse

suspend fun <V : Any> safeUserApiCall(
    block: suspend () -> UserApiResponse,
    onSuccess: (UserApiResponse) -> V,
    onErrorResponse: ((value: String?) -> RegisterResult)? = null,
): Either<RegisterResult, V> {
    try {
        val response = block()
        // Any status other than 200, even another 2xx, becomes a ServerError.
        return if (response.status == 200) {
            Either.Right(onSuccess(response))
        } else {
            Either.Left(RegisterResult.ServerError(response.status, "error"))
        }
    } catch (e: Throwable) {
        a_2.a.b(e, "Exception during safe api call")

        return when (e) {
            is j_2 -> {
                val reporter = f_2.a()

                val errorResponse = e.d

                // Log the error response together with the time elapsed since the reporter's start
                val core = reporter.a
                val elapsedMs = System.currentTimeMillis() - core.d
                val controller = core.g
                controller.d.a(p_2(controller, elapsedMs, errorResponse.toString()))
                reporter.b(e)

                // ServerError from e's status and message is used only when onErrorResponse is
                // absent.
                Either.Left(
                    onErrorResponse?.invoke(
                        try {
                            // If reading the body throws, onErrorResponse receives null.
                            errorResponse?.c?.string()
                        } catch (ignored: Exception) {
                            null
                        }
                    ) ?: RegisterResult.ServerError(
                        status = e.b,
                        message = e.c,
                    )
                )
            }

            is v_2 -> {
                f_2.a().b(e)

                // v_2 is reported before mapping; the IOException and fallback branches are not
                // reported.
                Either.Left(RegisterResult.EmptyResult)
            }

            is IOException -> {
                Either.Left(RegisterResult.EmptyResult)
            }

            else -> {
                Either.Left(RegisterResult.EmptyResult)
            }
        }
    }
}
