package app.deeplink

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** The coroutine that resolves a received dynamic link and navigates to what it names. */
fun DynamicLinkHandlerCoroutine(intent: Intent, dispatcher: DeeplinkDispatcher): suspend CoroutineScope.() -> Unit = {
    dispatcher.handleDynamicLink(intent)
}
