/*
 * Runs an authentication API call and returns its value as Right, folding every failure except
 * cancellation into a Left RegisterResult. Every caught failure is first logged to analytics. For
 * API exceptions, the raw response is then written to the crash log, the exception is reported,
 * and the error body is handed to the caller's errorMapper. Transport errors are reported as well,
 * while IO and other failures are only logged.
 */
package repository

import app.auth.result.RegisterResult
import crashreport.ErrorReporter
import crashreport.core.LogWriteTask
import either.Either
import logging.AnalyticsLogger
import java.io.IOException
import java.util.concurrent.CancellationException
import network.ApiException
import network.body
import network.response
import transport.TransportException

open class AuthRepository : BaseRepository() {
    suspend fun <T> safeAuthApiCall(
        apiCall: suspend () -> T,
        errorMapper: (String) -> RegisterResult
    ): Either<RegisterResult, T> {
        return try {
            Either.Right(value = apiCall())
        } catch (ex: CancellationException) {
            // Cancellation is rethrown before the Throwable catch, so a cancelled coroutine is not
            // turned into a Left result.
            throw ex
        } catch (ex: Throwable) {
            AnalyticsLogger.instance.error(ex, "Exception during safe auth api call")
            when (ex) {
                is ApiException -> {
                    val reporter = ErrorReporter.get()
                    // Write the raw response to the crash log before reporting the exception
                    val logMessage = ex.response.toString()
                    val core = reporter.core
                    // The log entry's time is given relative to the crash reporter core's start
                    // time.
                    val elapsed = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    controller.worker.submit(LogWriteTask(controller, elapsed, logMessage))
                    reporter.report(ex)
                    // Reading the body may throw; any Exception becomes null here, so it reaches
                    // the EmptyResult branch instead of escaping this catch block.
                    val errorBody = try {
                        ex.response?.body?.string()
                    } catch (e: Exception) {
                        null
                    }
                    // A non-null body string is mapped by the caller into the Left value; a
                    // missing response or body gives EmptyResult.
                    if (errorBody != null) {
                        Either.Left(errorMapper(errorBody))
                    } else {
                        Either.Left(RegisterResult.EmptyResult)
                    }
                }

                is TransportException -> {
                    ErrorReporter.get().report(ex)
                    Either.Left(RegisterResult.EmptyResult)
                }

                is IOException -> Either.Left(RegisterResult.EmptyResult)

                else -> Either.Left(RegisterResult.EmptyResult)
            }
        }
    }
}
