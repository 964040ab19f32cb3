/*
 * Opens URIs in a Chrome Custom Tab with the share menu item enabled, adding a client identifier
 * to each URI. When a URI exactly matches one of four known legal or account pages, it also
 * dispatches an analytics event. Cancelling sends the user to the system Wi-Fi settings instead. A
 * failed launch is only logged, and no event is sent.
 */
package session

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.analytics2.CompositeAnalytics
import com.ixlera.sdk.client.Client
import analytics.events.AppRulesEvent
import analytics.events.DeleteAccountEvent
import analytics.events.MyAccountEvent
import analytics.events.PrivacyPolicyEvent
import logging.AnalyticsLogger

class ExternalLinkOpener(
    private val activity: Activity,
    private val tracker: CompositeAnalytics
) : ExternalNavigator {

    override fun onUriReceived(uri: Uri) {
        // The client UUID goes in as the value of one query parameter, so appendQueryParameter
        // encodes the text joined to it.
        val target = uri.buildUpon().appendQueryParameter("snrs_cl",
            Client.getUuid() + "&snrs_he").build()

        AnalyticsLogger.instance.log("openWebsiteWithChromeCustomTabs targetUri=$target")

        // Custom tab with the default share menu item enabled
        val builder = CustomTabsIntent.Builder()
        builder.setDefaultShareMenuItemEnabled(true)
        val customTabsIntent = builder.build()

        try {
            val intent = customTabsIntent.intent
            intent.data = target
            ContextCompat.startActivity(activity, intent, null)
            // This uses the original uri, not target, because the added parameter would stop every
            // exact match. It runs only after startActivity returns without throwing.
            uri.handleLegalLink()
        } catch (ex: ActivityNotFoundException) {
            AnalyticsLogger.instance.log("Something went wrong during chrome tabs opening")
            ex.printStackTrace()
        }
    }

    override fun onCancelled() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        activity.startActivity(intent)
    }

    fun Uri.handleLegalLink() {
        // The match is on the whole string, so a trailing slash or an extra parameter yields null
        // and no event.
        val event = when (this.toString()) {
            "https://polityka-prywatnosci.example/" -> PrivacyPolicyEvent
            "https://user.example/account.php?action=settings" -> MyAccountEvent
            "https://user.example/account.php?action=delete" -> DeleteAccountEvent
            "https://vod.example/page/regulamin,1653650" -> AppRulesEvent
            else -> null
        }
        event?.let { tracker.dispatchEvent(it) }
    }
}
