/*
 * Sends analytics calls to the Gemius audience SDK as partial page-view events. Construction
 * configures the SDK singletons once from string resources. After that, both public tracking
 * methods build an extras map whose SCREEN_HIT entry is the action or screen name, merge the
 * caller's params into it and pass it to sendEvent. lastScreenName and lastScreenId remember the
 * last screen hit, so trackWithCategory can skip repeats and track can clear the id to let the
 * next one through.
 */
package app.analytics3

import analytics.R
import analytics.api.AnalyticsSink
import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.gemius.sdk.internal.config.Config
import com.gemius.sdk.internal.utils.UriUtils

class GemiusAudienceAnalytics(
    private val application: Application
) : AnalyticsSink {

    /**
     * This runs before the property initializers declared below it, so initAudience must not touch
     * lastScreenName or lastScreenId, because their null initializers would overwrite anything it
     * wrote.
     */
    init {
        initAudience()
    }

    private var lastScreenName: String? = null
    private var lastScreenId: String? = null

    private fun initAudience() {
        val gemiusScriptUrl = application.getString(R.string.gemius_script_url)
        val gemiusScriptIdentifier = application.getString(R.string.gemius_audience_script_identifier)
        val message = "Initializing Gemius GemiusAudienceAnalytics\n" +
                "GEMIUS_SCRIPT_URL: $gemiusScriptUrl\n" +
                "GEMIUS_SCRIPT_IDENTIFIER: $gemiusScriptIdentifier"
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)

        // Configure the audience SDK with the script URL and identifier
        val config = AudienceConfig.getSingleton()
        val uri = Uri.parse(gemiusScriptUrl)
        if (uri == null) {
            config.hitCollectorHost = null
        } else {
            UriUtils.requireHttpsScheme(uri)
            config.hitCollectorHost = uri.toString()
            Config.get().cookieHelperConfig.setHitDomain(uri.toString(), true)
        }
        Config.get().cookieHelperConfig.setHitDomain(gemiusScriptUrl, true)
        config.scriptIdentifier = gemiusScriptIdentifier
    }

    override fun track(
        actionName: String,
        params: Map<String, String>?,
        previousScreenname: Boolean
    ) {
        // Forgetting the id lets the next trackWithCategory call pass its id check for any
        // screenId, though the name check still applies.
        if (previousScreenname) {
            lastScreenId = null
        }
        // Empty action names are dropped without sending an event.
        if (!TextUtils.isEmpty(actionName)) {
            val extras = mutableMapOf<String, String?>("SCREEN_HIT" to actionName)
            // Params are merged after SCREEN_HIT, so a caller-supplied SCREEN_HIT key replaces the
            // action name.
            params?.let { extras.putAll(it) }
            sendEvent(
                extras = extras,
                description = "user action event: $actionName",
                eventType = BaseEvent.EventType.PARTIAL_PAGEVIEW
            )
        }
    }

    override fun trackWithCategory(
        screenName: String,
        screenId: String,
        params: Map<String, String>?,
        previousScreenname: Boolean
    ) {
        // A hit is sent only when the id differs and either the name differs or previousScreenname
        // is false. For example, after (Home, 1), a call with (Home, 2, true) is skipped, while
        // (Home, 2, false) or (News, 2, true) is sent.
        if (screenId != lastScreenId && ((screenName != lastScreenName) || !previousScreenname)) {
            track(screenName, screenId, params)
        }
    }

    private fun track(
        screenName: String?,
        screenId: String,
        params: Map<String, String>?
    ) {
        val extras = mutableMapOf<String, String?>("SCREEN_HIT" to screenName)
        params?.let { extras.putAll(it) }
        sendEvent(
            extras = extras,
            description = "screen hit event: $screenName with screen id: $screenId",
            eventType = BaseEvent.EventType.PARTIAL_PAGEVIEW
        )
        // The state is recorded after sending, and this is the only place the fields receive a
        // screen's values.
        lastScreenId = screenId
        lastScreenName = screenName
    }

    private fun sendEvent(
        extras: Map<String, String?>,
        description: String,
        eventType: BaseEvent.EventType? = null
    ) {
        val event = AudienceEvent(application)
        // A null type leaves the event's type at whatever AudienceEvent starts with.
        eventType?.let { event.setEventType(it) }
        event.setExtraParameters(extras)

        val message = "Sending $description, extra params: $extras"
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
        event.sendEvent()
    }

    private companion object {
        const val TAG = "GemiusAudienceAnalytics"
    }
}
