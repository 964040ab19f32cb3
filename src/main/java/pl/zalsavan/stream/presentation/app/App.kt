package pl.zalsavan.stream.presentation.app

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bootstrap.DecoderAdapter
import app.bootstrap.FileInfoParser
import app.bootstrap.OwnerCallbacks
import app.bootstrap.SuccessListener
import app.di.ActionHandler
import app.di.BaseRepository
import app.di.DiApplication
import com.gemius.sdk.Config
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener
import com.ixlera.sdk.core.types.enums.MessagingServiceType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pl.zalsavan.stream.R
import s8.z_2
import unnamed.OnFetchCompleteListener
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sets up Ixlera, Gemius, Crashlytics collection and Remote Config at start, and supplies the
 * push token when Ixlera asks for one.
 */
class App : DiApplication(), OnRegisterForPushListener {

  companion object {
    /**
     * 6 hours is 21600 seconds; fetches within that window are served from the cached config.
     */
    private val FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(6)
  }

  override fun onCreate() {
    super.onCreate()
    // These settings come before build(), so they are in place when the SDK initialises.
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
    // pushRegistrationRequired(this) makes onRegisterForPushRequired below the callback for push
    // registration.
    Ixlera.Builder.with(this, clientApiKey, clientApplicationName)
      .ixleraDebugMode(false)
      .mesaggingServiceType(MessagingServiceType.GMS)
      .pushRegistrationRequired(this)
      .baseUrl(ixleraPropBaseUrl)
      .initializationListener(DecoderAdapter(0x14))
      .notificationDefaultChannelId(getString(R.string.default_notification_channel_id))
      .notificationHighPriorityChannelId(getString(R.string.high_priority_notification_channel_id))
      .notificationHighPriorityChannelName(getString(R.string.high_priority_notification_channel_name))
      .build()
    val gemiusAppName = getString(R.string.gemius_app_name)
    Config.setAppInfo(gemiusAppName, "1.17")
    Config.setLoggingEnabled(false)

    // Turns Crashlytics data collection on and persists the choice
    val collectionEnabled: Boolean? = true

    val firebaseCrashlytics = ae.f_2.a().a
    val arbiter = firebaseCrashlytics.b
    // collectionEnabled is never null here, so the fallback branch and the key removal never run.
    synchronized(arbiter) {
      if (collectionEnabled != null) {
        arbiter.f = false
      }
      val valueA = if (collectionEnabled != null) collectionEnabled
      else {
        val firebaseApp = arbiter.b
        firebaseApp.a()
        arbiter.a(firebaseApp.a)
      }
      arbiter.g = valueA
      val editor = arbiter.a.edit()
      if (collectionEnabled != null) {
        editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled)
      }
      else {
        editor.remove("firebase_crashlytics_collection_enabled")
      }
      editor.apply()
      synchronized(arbiter.c) {
        // The flag e limits trySetResult to once per enabled period; turning collection off after
        // it was on installs a new, incomplete TaskCompletionSource.
        if (arbiter.b()) {
          if (!arbiter.e) {
            arbiter.d.trySetResult(null)
            arbiter.e = true
          }
        }
        else if (arbiter.e) {
          arbiter.d = TaskCompletionSource()
          arbiter.e = false
        }
      }
    }

    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val minimumFetchIntervalInSeconds = FETCH_INTERVAL_SECONDS
    val builder = FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(5L)
      // Never fires for 21600, but it keeps a negative interval from reaching the builder.
      if (minimumFetchIntervalInSeconds < 0L)
        throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. $minimumFetchIntervalInSeconds is an invalid argument")
      builder.setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
      val build = builder.build()
      // Tasks.call applies the settings asynchronously, and onCreate does not wait for them.
      Tasks.call(
        remoteConfig.c, hf.a_2(
          remoteConfig, build
        )
      )

    // Remote Config defaults are read from res/xml/remote_config_defaults
    val remoteConfig2 = FirebaseRemoteConfig.getInstance()
    // Filled from <entry> elements, each holding one <key> and one <value>.
    val defaults: MutableMap<String?, String?> = HashMap()
    val context = remoteConfig2.a
    val resources = context.resources
    if (resources == null) {
      Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
    }
    else {
      try {
        val xml = resources.getXml(R.xml.remote_config_defaults)
        var eventType = xml.eventType
        var tagName: String? = null
        var key: String? = null
        var value: String? = null
        // START_TAG records the tag, TEXT fills key or value, and the END_TAG of an entry commits
        // the pair.
        while (eventType != XmlPullParser.END_DOCUMENT) {
          if (eventType == XmlPullParser.START_TAG) tagName = xml.name
          else if (eventType == XmlPullParser.END_TAG) {
            if (xml.name == "entry") {
              if (key != null && value != null) defaults[key] = value
              else Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
              // Reset after every entry so a half-filled entry cannot leak into the next one.
              key = null
              value = null
            }
            // Clearing the tag keeps whitespace text between tags from being taken as a key or
            // value.
            tagName = null
          }
          else if (eventType == XmlPullParser.TEXT && tagName != null)
            when(tagName) {
              "key" -> key = xml.text
              "value" -> value = xml.text
              else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
            }
          eventType = xml.next()
        }
      }
      catch (e: XmlPullParserException) {
        // Entries parsed before the error stay in defaults.
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
      }
      catch (e: IOException) {
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
      }
    }
    // Runs even when the XML could not be read, storing whatever the map holds, possibly nothing.
    try {
      val defaultsGenerated = if_.e_2.f
      val values = JSONArray()
      val policies = JSONObject()
      val defaultsContainer = if_.e_2(JSONObject(defaults), defaultsGenerated, values, policies)
      remoteConfig2.f.d(defaultsContainer).onSuccessTask(FileInfoParser(11))
    }
    catch (e: JSONException) {
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
      Tasks.forResult(null as Void?)
    }
    // ProcessLifecycleOwner calls onStart each time the app comes to the foreground, so a fetch is
    // attempted on every return, limited by the minimum interval.
    val processLifecycleOwner: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
      override fun onCreate(owner: LifecycleOwner) {

      }
      override fun onResume(owner: LifecycleOwner) {

      }
      override fun onPause(owner: LifecycleOwner) {

      }
      override fun onStart(owner: LifecycleOwner) {
        // Fetches Remote Config, honouring the stored minimum fetch interval, then activates it
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val firebaseRemoteConfigFetchHandler = remoteConfig.g
        val firebaseRemoteConfigMetadataClient = firebaseRemoteConfigFetchHandler.h
        val defaultValuesInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        // Reads back the stored interval; the library default applies when none is stored.
        val minimumFetchIntervalInSeconds = firebaseRemoteConfigMetadataClient.a.getLong(
          "minimum_fetch_interval_in_seconds", defaultValuesInSeconds
        )
        val cachedConfigs = firebaseRemoteConfigFetchHandler.f.b()
        val fetchCallback = if_.f_2(
          firebaseRemoteConfigFetchHandler, minimumFetchIntervalInSeconds
        )
        val continueWithTask = cachedConfigs.continueWithTask(
          firebaseRemoteConfigFetchHandler.c, fetchCallback
        )
        val fetchTask = continueWithTask.onSuccessTask(DecoderAdapter(0x10))
        val activateCallback = OwnerCallbacks(remoteConfig)
        // onSuccessTask skips activation when the fetch fails, so only a fetched config is
        // activated.
        val activateTask = fetchTask.onSuccessTask(remoteConfig.c, activateCallback)
        activateTask.addOnCompleteListener(OnFetchCompleteListener())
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

  /**
   * The token is obtained asynchronously; registration happens only on success, and a failure
   * triggers nothing here.
   */
  override fun onRegisterForPushRequired() {
    val store = FirebaseMessaging.n
    val instance = synchronized(FirebaseMessaging::class.java) {
      FirebaseMessaging.getInstance(
        FirebaseApp.getInstance()
      )
    }
    val iid = instance.b
    val tokenTask = if (iid != null) iid.b()
            else {
              val source = TaskCompletionSource<String>()
              instance.h.execute(z_2(instance, 7, source))
              source.task
            }
    tokenTask.addOnSuccessListener(SuccessListener(PushRegistrationAction, 8))
  }
}
