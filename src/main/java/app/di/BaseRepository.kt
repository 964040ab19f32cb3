package app.di

import com.ixlera.sdk.core.listeners.DataActionListener
import com.ixlera.sdk.error.ApiError
import logging.AnalyticsLogger

/**
 * Told that Ixlera could not register the push token; [source] as in [ActionHandler]. The SDK
 * itself asks for the registration again on the next start.
 */
class BaseRepository(private val token: String, private val source: Int) : DataActionListener<ApiError> {
    override fun onDataAction(data: ApiError) {
        AnalyticsLogger.info(
            "Ixlera - push token registration failed (source=$source, ${data.errorType}, http ${data.httpCode}): $token"
        )
    }
}
