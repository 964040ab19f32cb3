/*
 * Wraps a service call that returns an ApiResponse envelope and turns both error envelopes and
 * thrown failures into Left RegisterResult values, so callers only branch on Either. On success
 * the envelope's data is cast, passed to the optional hook, then transformed into Right. A thrown
 * ApiException is written to the crash log and reported, then becomes ServerError with its code
 * and status message.
 */
package repository

import app.auth.result.RegisterResult
import crashreport.ErrorReporter
import crashreport.core.LogWriteTask
import either.Either
import logging.AnalyticsLogger
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import network.ApiException
import network.code
import network.response
import network.statusMessage
import pl.zalsavan.stream.data.model.response.ApiResponse
import transport.TransportException

open class BaseRepository {
    /**
     * Never throws except to propagate cancellation. Every other failure becomes Left, and onSuccess runs before transform only when the
     * response carries no error.
     */
    suspend fun <T, V> safeApiCall(
        apiCall: suspend () -> ApiResponse<T>,
        onSuccess: ((T) -> Any?)? = null,
        transform: (T) -> V
    ): Either<RegisterResult, V> {
        return try {
            val response = apiCall()
            // An error envelope takes priority even if data is also present. A missing error code
            // defaults to 500, so an error with a null code becomes ServerError(500, message).
            if (response.error != null) {
                Either.Left(
                    RegisterResult.ServerError(
                        errorCode = response.error?.code ?: 500,
                        message = response.error?.message
                    )
                )
            } else {
                // The generic cast does no runtime check, so a null data field passes through and
                // transform must handle it, as the people lookups do.
                @Suppress("UNCHECKED_CAST")
                val data = response.data as T
                onSuccess?.invoke(data)
                Either.Right(transform(data))
            }
        } catch (ex: Throwable) {
            // Checked first so that cancellation propagates instead of becoming a Left.
            if (ex is CancellationException) throw ex
            AnalyticsLogger.instance.error(ex, "Exception during safe api call")
            when (ex) {
                is ApiException -> {
                    val reporter = ErrorReporter.get()
                    // Write the raw response to the crash log before reporting the exception
                    val logMessage = ex.response.toString()
                    val core = reporter.core
                    val elapsed = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    controller.worker.submit(LogWriteTask(controller, elapsed, logMessage))
                    reporter.report(ex)
                    // Unlike the auth variant, the error body is not read; the Left carries only
                    // the exception's code and status message.
                    Either.Left(RegisterResult.ServerError(ex.code, ex.statusMessage))
                }

                is TransportException -> {
                    ErrorReporter.get().report(ex)
                    // Transport, IO and other failures give the caller only EmptyResult, and of
                    // these only transport errors reach the crash reporter.
                    Either.Left(RegisterResult.EmptyResult)
                }

                is IOException -> Either.Left(RegisterResult.EmptyResult)
                else -> Either.Left(RegisterResult.EmptyResult)
            }
        }
    }
}
