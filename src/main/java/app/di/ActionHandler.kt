package app.di

import com.ixlera.sdk.core.listeners.ActionListener
import logging.AnalyticsLogger

/**
 * Told that Ixlera registered the push token; [source] says who asked: 0 the app's start-up
 * (App), 1 a new token from Firebase (StreamMessagingService).
 */
class ActionHandler(private val token: String, private val source: Int) : ActionListener {
    override fun onAction() {
        AnalyticsLogger.debug("Ixlera - push token registered (source=$source): $token")
    }
}
