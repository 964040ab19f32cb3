/*
 * Runs one stream-source request and maps its outcome to an Either of RegisterResult or
 * StreamDetails. A response error becomes a ServerError; otherwise the source type selects a
 * tokenizer call on the repository's tokenDataSource and a mapper merging its result with the
 * source metadata. Exceptions are logged and mapped to a Left.
 */
package repository

import crashreport.ErrorReporter
import crashreport.core.LogWriteTask
import app.analytics.AnalyticsLogger
import app.auth.result.RegisterResult
import app.domain.StreamDetails
import network.ApiException
import network.code
import network.response
import network.statusMessage
import either.Either
import kotlin.coroutines.cancellation.CancellationException
import transport.TransportException
import pl.zalsavan.stream.data.mapper.toDrmStreamDetails
import pl.zalsavan.stream.data.mapper.toStreamDetails
import pl.zalsavan.stream.data.model.StreamSource
import pl.zalsavan.stream.data.model.response.ApiResponse

class StreamSourceLoader(
    private val block: suspend () -> ApiResponse<StreamSource>,
    private val repository: DefaultStreamDataRepository
) {
    suspend fun load(): Either<RegisterResult, StreamDetails> {
        return try {
            val response = block()
            val error = response.error
            if (error != null) {
                // A missing code defaults to 500, so an error with code null and message "x"
                // yields ServerError(500, "x").
                val code = error.code ?: 500
                return Either.Left(RegisterResult.ServerError(code, error.message))
            }
            // If neither error nor data is set, this throws and the catch below maps it to
            // EmptyResult.
            val data = response.data!!

            if (data.type == "TOKENIZER") {
                // The URL from the first response feeds a second request, and its failure is
                // handled by the same catch.
                val stream = repository.tokenDataSource.getStreamDetails(data.streamSourceUrl)
                // Fall back to the stream's own title when the source has none
                val title = if (data.title.isNullOrEmpty()) stream.title else data.title

                Either.Right(
                    stream.toStreamDetails(
                        data.vastUrl,
                        title,
                        data.subtitle,
                        data.image,
                        data.violenceCheck,
                        data.profanityCheck,
                        data.sexCheck,
                        data.drugsCheck,
                        data.plrating
                    )
                )
            } else if (data.type == "TOKENIZER_DRM") {
                // The DRM branch passes data.title as is, without the empty-title fallback used
                // above.
                val stream = repository.tokenDataSource.getDrmDetails(data.streamSourceUrl)
                Either.Right(
                    stream.toDrmStreamDetails(
                        data.vastUrl,
                        data.title,
                        data.subtitle,
                        data.image,
                        data.violenceCheck,
                        data.profanityCheck,
                        data.sexCheck,
                        data.drugsCheck,
                        data.plrating
                    )
                )
            } else {
                // Any other type, including null, becomes a ServerError with code 500.
                Either.Left(RegisterResult.ServerError(500, "Wrong Response type! Accepted values TOKENIZER, TOKENIZER_DRM"))
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming an EmptyResult.
            if (exception is CancellationException) throw exception
            AnalyticsLogger.error(exception, "Exception while loading stream details")

            when (exception) {
                is ApiException -> {
                    // Write the failed response to the crash log, then report the exception
                    val crashlytics = ErrorReporter.get()
                    val responseText = "${exception.response}"
                    val core = crashlytics.core
                    // Milliseconds since the reporter core's startTime, passed to the log task
                    // along with the response text.
                    val elapsed = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    // The write is queued on the controller's worker before the exception is
                    // reported.
                    controller.worker.submit(LogWriteTask(controller, elapsed, responseText))
                    crashlytics.report(exception)
                    // Status and message come from the exception's own code and message.
                    Either.Left(RegisterResult.ServerError(exception.code, exception.statusMessage))
                }
                is TransportException -> {
                    ErrorReporter.get().report(exception)
                    // Transport failures are reported but yield EmptyResult rather than a
                    // ServerError.
                    Either.Left(RegisterResult.EmptyResult)
                }
                else -> {
                    // Other exceptions are only logged above and also yield EmptyResult.
                    Either.Left(RegisterResult.EmptyResult)
                }
            }
        }
    }
}
