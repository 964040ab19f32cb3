/*
 * Runs a user API request and turns its outcome into an Either: Right with the onSuccess value for
 * status 200, Left with a RegisterResult otherwise. Thrown errors are logged, and ApiException and
 * TransportException are also sent to the error reporter. For an ApiException, the caller can map
 * the raw error body through errorCall. Coroutine cancellation is passed through rather than
 * converted.
 */
package network.api

import app.auth.result.RegisterResult
import crashreport.ErrorReporter
import crashreport.core.LogWriteTask
import either.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.AnalyticsLogger
import network.ApiException
import network.body
import network.code
import network.response
import network.statusMessage
import transport.TransportException
import pl.zalsavan.stream.data.model.response.UserApiResponse

suspend fun <V : Any> safeUserApiCall(
    apiCall: suspend () -> UserApiResponse,
    onSuccess: (UserApiResponse) -> V,
    errorCall: ((value: String?) -> RegisterResult?)? = null,
): Either<RegisterResult, V> {
    try {
        val response = apiCall()
        return if (response.status == 200) {
            Either.Right(onSuccess(response))
        } else {
            // Any other status, e.g. 404, gives ServerError(404, "error") and onSuccess is not
            // called.
            Either.Left(RegisterResult.ServerError(response.status, "error"))
        }
    } catch (e: CancellationException) {
        // Must come before the Throwable catch so that cancelling the coroutine still cancels
        // instead of becoming a Left.
        throw e
    } catch (e: Throwable) {
        // Also catches exceptions thrown by onSuccess, which are then mapped like failures of the
        // call itself.
        AnalyticsLogger.instance.error(e, "Exception during safe api call")

        return when (e) {
            is ApiException -> {
                // If errorCall returns null, the result falls back to the same ServerError as when
                // errorCall is absent.
                val reporter = ErrorReporter.get()

                val errorResponse = e.response

                // Log the error response together with the time elapsed since the reporter's start
                val core = reporter.core
                val elapsedMs = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(LogWriteTask(controller, elapsedMs, errorResponse.toString()))
                reporter.report(e)

                // ServerError from e's status and message is used only when errorCall is
                // absent.
                Either.Left(
                    errorCall?.invoke(
                        try {
                            // If reading the body throws, errorCall receives null.
                            errorResponse?.body?.string()
                        } catch (ignored: Exception) {
                            null
                        }
                    ) ?: RegisterResult.ServerError(
                        errorCode = e.code,
                        message = e.statusMessage,
                    )
                )
            }

            is TransportException -> {
                ErrorReporter.get().report(e)

                // TransportException is reported before mapping; the IOException and fallback branches are not
                // reported.
                Either.Left(RegisterResult.EmptyResult)
            }

            is IOException -> {
                // An IOException not matched above gives EmptyResult, the same as any other
                // throwable.
                Either.Left(RegisterResult.EmptyResult)
            }

            else -> {
                Either.Left(RegisterResult.EmptyResult)
            }
        }
    }
}
