package app.analytics4

import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AnalyticsLogger
import java.util.concurrent.ConcurrentHashMap

class FirebaseTracker(
    application: Application
) : EventTracker {

    /**
     * getInstance returns the shared instance for the application.
     */
    private val analytics = FirebaseAnalytics.getInstance(application)

    override fun setUserAccessToken(token: String?) {
    }

    override fun setDeviceId(deviceId: String?) {
        // The device id, not the user id, becomes the analytics user id; the user id goes to the
        // "user_id" property instead.
        analytics.setUserId(deviceId)
    }

    override fun setUserProperties(properties: ConcurrentHashMap<String, Any>) {
        // Stored as default parameters, so these values are attached to every later logged event.
        val bundle = bundleOf(*properties.toList().toTypedArray())
        analytics.setDefaultEventParameters(bundle)
    }

    override fun sendEvent(name: String, parameters: Map<String, Any?>) {
        // "screen_view" is logged even though it is not listed in supportedEvents.
        if (name == "screen_view") {
            val bundle = bundleOf(*parameters.toList().toTypedArray())
            analytics.logEvent("screen_view", bundle)
        } else if (name in supportedEvents) {
            val bundle = bundleOf(*parameters.toList().toTypedArray())
            analytics.logEvent(name, bundle)
        } else {
            // Names outside supportedEvents are dropped and only logged.
            AnalyticsLogger.debug("not supported event: name=$name")
        }
    }

    override fun setUserId(userId: Any?) {
        // The id is lowercased before sending; a null userId passes null through.
        val userIdString = userId?.toString()?.lowercase()
        analytics.setUserProperty("user_id", userIdString)
    }

    companion object {

        /**
         * Only these names, plus "screen_view", reach analytics. The three video_commercials names
         * appear here but not in IxleraTracker's map.
         */
        private val supportedEvents = setOf(
            "add_to_favourites", // dodanie materiału do ulubionych
            "app_rules", // otwarcie regulaminu aplikacji - przejście do webview
            "favourites_pick", // wybranie materiału z listy ulubionych
            "login_error", // błąd przy logowaniu się do do aplikacji
            "login", // zalogowanie się do do aplikacji
            "login_start", // rozpoczęcie procesu logowania się do aplikacji
            "logout_finish", // wylogowanie się z aplikacji
            "logout_start", // rozpoczęcie procesu wylogowywania
            "my_account", // otwarcie sekcji moje konto - przejście do webview
            "navigation", // skorzystanie z menu aplikacji
            "password_reset_finish", // zresetowanie hasła
            "password_reset_start", // rozpoczęcie procesu resetu hasła
            "privacy_policy", // otwarcie polityki prywatności - przejście do webview
            "delete_account", // uruchomienie procesu usuwania konta - przejście do webview
            "register_error", // błąd przy rejestracji
            "register", // użytkownik zarejestrował się
            "register_start", // rozpoczęcie procesu rejestracji - przejście do webview
            "search", // skorzystanie z wyszukiwarki w aplikacji
            "video_details", // wyświetlenie karty ze szczegółami/informacjami o wideo
            "video_error", // wystąpienie błędu podczas odtwarzania wideo
            "video_finish", // zakończenie oglądania całego wideo
            "video_full_screen", // przełączenie wideo na pełny ekran
            "video_play_from_beginning", // odtwarzanie wideo od początku
            "video_player_off", // wyłączenie playera
            "video_start", // rozpoczęcie odtwarzania wideo
            "video_subtitles", // włączenie lub wyłączenie napisów w wideo
            "video_commercials",
            "video_commercials_finish",
            "video_commercials_click",

            "video_progress_10", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 10%
            "video_progress_20", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 20%
            "video_progress_30", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 30%
            "video_progress_40", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 40%
            "video_progress_50", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 50%
            "video_progress_60", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 60%
            "video_progress_70", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 70%
            "video_progress_80", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 80%
            "video_progress_90", // obejrzenie pewnego zakresu wideo, w odstępach co 10% : 90%
        )

    }

}
