package pl.zalsavan.stream.presentation.system

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.injector.Injector
import di.ActionHandler
import di.BaseRepository
import logging.AnalyticsLogger

class StreamMessagingService : FirebaseMessagingService() {

    /**
     * Only payloads that Ixlera recognises are handed to its SDK. Any other message is logged
     * and then dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AnalyticsLogger.logger.log("Firebase - message received")
        if (Injector.isIxleraPush(remoteMessage.data)) {
            Injector.handlePushPayload(remoteMessage.data)
        }
    }

    /**
     * Every refreshed token is registered with Ixlera for push. The token and 1 go to both
     * callbacks.
     */
    override fun onNewToken(token: String) {
        AnalyticsLogger.logger.log("FIREBASE REFRESHED TOKEN RECEIVED - $token")
        Client.registerForPush(
            token,
            true
        ).execute(ActionHandler(token, 1), BaseRepository(token, 1))
    }

    companion object {
        const val index = 0
    }
}
