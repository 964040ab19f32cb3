/*
 * Builds a new ErrorMessageMapper from the stored Context; VideoDetailContainer passes it to lazy
 * so the mapper is made only on first read.
 */
package app.video.settings

import android.content.Context

import app.error2.ErrorMessageMapper

internal class ApiProviderFactory(
    private val context: Context,
) : Function0<ErrorMessageMapper> {
    override fun invoke(): ErrorMessageMapper {
        return ErrorMessageMapper(context)
    }
}
