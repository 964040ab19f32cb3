/*
 * Sends a fixed set of named events to the Ixlera SDK as custom events, each carrying a
 * description from EVENT_DESCRIPTIONS plus the call's parameters merged with cached user
 * properties. Construction enables the SDK and configures tracker batching. setUserAccessToken
 * signs the client in or out, reading the auth id lazily on first sign-in. setUserProperties
 * replaces the cache that every later sendEvent merges in, while the device and user id setters do
 * nothing.
 */
package app.analytics4

import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.TrackerParams
import com.ixlera.sdk.event.model.CustomEvent
import config.AuthConfig
import logging.AnalyticsLogger
import java.util.concurrent.ConcurrentHashMap

class IxleraTracker(
    authConfig: AuthConfig,
) : EventTracker {

    /**
     * The auth id is read only on the first non-null token and then kept for the life of this
     * instance, so a later change to authConfig.authId is not picked up.
     */
    private val tokenLazy = lazy {
        authConfig.authId.value
    }

    /**
     * Replaced whole by setUserProperties and read on every sendEvent; starts empty, so events
     * sent before any properties are set carry only their own parameters.
     */
    private val userParams = hashMapOf<String, Any?>()

    init {
        // Ixlera.settings is reached through the SDK type rather than an instance, so each
        // constructed tracker reapplies these same values.
        Ixlera.settings.let { settings ->
            settings.sdk.setSDKEnabled(true)

            settings.tracker.apply {
                setMinimumBatchSize(11)
                setMaximumBatchSize(99)
                setAutoFlushTimeout(4999)
            }
        }
    }

    override fun setUserAccessToken(token: String?) {
        // The token itself is a credential and is not written to the log.
        AnalyticsLogger.info("setUserAccessToken token=${if (token == null) "null" else "<hidden>"}")

        // A null token signs the client out; any other token authenticates via OAUTH with the
        // lazily read auth id.
        if (token == null) {
            Client.signOut()
        } else {
            // Both execute callbacks are empty, so the outcome of authentication, success or
            // failure, is ignored here.
            Client.authenticate(
                token,
                ClientIdentityProvider.OAUTH,
                null,
                null,
                tokenLazy.value,
            ).execute({ }, { })
        }
    }

    override fun setDeviceId(deviceId: String?) {
    }

    override fun setUserProperties(properties: ConcurrentHashMap<String, Any>) {
        // Clearing first makes this a full replacement rather than a merge; passing an empty map
        // drops every stored property.
        userParams.clear()
        userParams.putAll(properties)
    }

    override fun sendEvent(name: String, parameters: Map<String, Any?>) {
        // Names absent from EVENT_DESCRIPTIONS are logged and dropped, so adding an event requires
        // a new map entry.
        if (name !in EVENT_DESCRIPTIONS) {
            AnalyticsLogger.debug("not supported event: name=$name")
            return
        }

        // The membership check above means this lookup is never null; orEmpty only satisfies the
        // nullable type.
        val description = EVENT_DESCRIPTIONS[name].orEmpty()

        // On duplicate keys the user property wins: parameters {"screen" to "a"} with userParams
        // {"screen" to "b"} sends "b".
        val trackerParams = TrackerParams.Builder().apply {
            (parameters + userParams).forEach { entry ->
                add(entry.key, entry.value)
            }
        }

        CustomEvent(
            name,
            description,
            trackerParams.build(),
        ).let { event ->
            Tracker.send(event)
        }
    }

    override fun setUserId(userId: Any?) {
    }

    companion object {
        /**
         * Same names as FirebaseTracker's supportedEvents except the three video_commercials
         * entries, so those reach Firebase only. All nine progress names share one description.
         */
        private val EVENT_DESCRIPTIONS = mapOf(
            "add_to_favourites" to "dodanie materiału do ulubionych",
            "app_rules" to "otwarcie regulaminu aplikacji - przejście do webview",
            "favourites_pick" to "wybranie materiału z listy ulubionych",
            "login_error" to "błąd przy logowaniu się do do aplikacji",
            "login" to "zalogowanie się do do aplikacji",
            "login_start" to "rozpoczęcie procesu logowania się do aplikacji",
            "logout_finish" to "wylogowanie się z aplikacji",
            "logout_start" to "rozpoczęcie procesu wylogowywania",
            "my_account" to "otwarcie sekcji moje konto - przejście do webview",
            "navigation" to "skorzystanie z menu aplikacji",
            "password_reset_finish" to "zresetowanie hasła",
            "password_reset_start" to "rozpoczęcie procesu resetu hasła",
            "privacy_policy" to "otwarcie polityki prywatności - przejście do webview",
            "delete_account" to "uruchomienie procesu usuwania konta - przejście do webview",
            "register_error" to "błąd przy rejestracji",
            "register" to "użytkownik zarejestrował się",
            "register_start" to "rozpoczęcie procesu rejestracji - przejście do webview",
            "search" to "skorzystanie z wyszukiwarki w aplikacji",
            "video_details" to "wyświetlenie karty ze szczegółami/informacjami o wideo",
            "video_error" to "wystąpienie błędu podczas odtwarzania wideo",
            "video_finish" to "zakończenie oglądania całego wideo",
            "video_full_screen" to "przełączenie wideo na pełny ekran",
            "video_play_from_beginning" to "odtwarzanie wideo od początku",
            "video_player_off" to "wyłączenie playera",
            "video_start" to "rozpoczęcie odtwarzania wideo",
            "video_subtitles" to "włączenie lub wyłączenie napisów w wideo",

            "video_progress_10" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_20" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_30" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_40" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_50" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_60" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_70" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_80" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
            "video_progress_90" to "obejrzenie pewnego zakresu wideo, w odstępach co 10%",
        )

    }

}
