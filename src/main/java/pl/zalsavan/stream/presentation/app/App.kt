/*
 * Configures analytics, push and remote-config libraries once when the application process starts,
 * and refetches Remote Config whenever the app returns to the foreground. onCreate writes Ixlera's
 * global settings before building the client, then registers App itself as the push listener.
 * Ixlera later calls onRegisterForPushRequired, which asks Firebase Messaging for the token and
 * hands it to PushRegistrationAction. Remote Config settings and defaults are applied in onCreate,
 * and a process-wide lifecycle observer triggers fetch and activation on each start.
 */
package pl.zalsavan.stream.presentation.app

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.ActionHandler
import app.di.BaseRepository
import app.di.DiApplication
import com.gemius.sdk.Config
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.listeners.IxleraListener
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener
import com.ixlera.sdk.core.types.enums.MessagingServiceType
import pl.zalsavan.stream.R
import unnamed.OnFetchCompleteListener
import java.util.concurrent.TimeUnit

/**
 * Sets up Ixlera, Gemius, Crashlytics collection and Remote Config at start, and supplies the
 * push token when Ixlera asks for one.
 */
class App : DiApplication(), OnRegisterForPushListener {

  companion object {
    /**
     * Six hours is 21,600 seconds; Remote Config serves cached values for any fetch made sooner
     * than this after the last successful one.
     */
    private val FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(6)
  }

  override fun onCreate() {
    super.onCreate()
    // These settings are written on the shared Ixlera.settings object before build() runs further
    // down.
    Ixlera.settings.sdk.setSDKEnabled(true)

    val sdkSettings = Ixlera.settings.tracker
    sdkSettings.autoTracking.enabled = false

    val injectorSettings = Ixlera.settings.injector
    injectorSettings.automatic = true

    val sdkSettings2 = Ixlera.settings.sdk
    sdkSettings2.shouldDestroySessionOnApiKeyChange = true

    val clientApplicationName = getString(R.string.app_name)
    val clientApiKey = getString(R.string.ixlera_client_api_key)
    val ixleraPropBaseUrl = getString(R.string.ixlera_base_url);
    // Passing this to pushRegistrationRequired makes App the OnRegisterForPushListener, so Ixlera
    // calls onRegisterForPushRequired when it needs a token.
    Ixlera.Builder.with(this, clientApiKey, clientApplicationName)
      .ixleraDebugMode(false)
      .mesaggingServiceType(MessagingServiceType.GMS)
      .pushRegistrationRequired(this)
      .baseUrl(ixleraPropBaseUrl)
      .initializationListener(IxleraListener { Log.d("App", "Ixlera - init completed") })
      .notificationDefaultChannelId(getString(R.string.default_notification_channel_id))
      .notificationHighPriorityChannelId(getString(R.string.high_priority_notification_channel_id))
      .notificationHighPriorityChannelName(getString(R.string.high_priority_notification_channel_name))
      .build()
    val gemiusAppName = getString(R.string.gemius_app_name)
    Config.setAppInfo(gemiusAppName, "1.17")
    Config.setLoggingEnabled(false)

    // Turns Crashlytics data collection on and persists the choice
    val collectionEnabled: Boolean? = true

    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
    firebaseCrashlytics.setCrashlyticsDataCollectionEnabled(collectionEnabled)

    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val minimumFetchIntervalInSeconds = FETCH_INTERVAL_SECONDS
    // Each fetch is given up to 5 seconds before it times out.
    val builder = FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(5L)
      builder.setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
      val build = builder.build()
      // The settings are applied asynchronously, and onCreate does not wait for them.
      remoteConfig.setConfigSettingsAsync(build)

    // Remote Config defaults are read from res/xml/remote_config_defaults
    val remoteConfig2 = FirebaseRemoteConfig.getInstance()
    remoteConfig2.setDefaultsAsync(R.xml.remote_config_defaults)
    // This is the observer attached to the process lifecycle below, and only onStart has a body.
    val processLifecycleOwner: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
      override fun onCreate(owner: LifecycleOwner) {

      }
      override fun onResume(owner: LifecycleOwner) {

      }
      override fun onPause(owner: LifecycleOwner) {

      }
      // ProcessLifecycleOwner dispatches onStart when the first activity starts, so this runs at
      // launch and again each time the app comes back from the background.
      override fun onStart(owner: LifecycleOwner) {
        // Fetches Remote Config, honouring the stored minimum fetch interval, then activates it
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener(OnFetchCompleteListener())
      }
      override fun onStop(owner: LifecycleOwner) {
      }
      override fun onDestroy(owner: LifecycleOwner) {
      }
    }
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    lifecycle.addObserver(processLifecycleOwner)
  }

  /**
   * Registers the messaging token with Ixlera.
   */
  object PushRegistrationAction : (String) -> Unit {
    override fun invoke(token: String) {
      Client.registerForPush(token, true).execute(ActionHandler(token, 0), BaseRepository(token, 0))
    }
  }

  override fun onRegisterForPushRequired() {
    // The token is fetched asynchronously and only the success case has a listener, so a failed
    // task registers nothing.
    val tokenTask = FirebaseMessaging.getInstance().token
    tokenTask.addOnSuccessListener(PushRegistrationAction)
  }
}
