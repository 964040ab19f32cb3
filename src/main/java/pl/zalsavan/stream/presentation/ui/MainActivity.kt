/*
 * Hosts a navigation activity that wires a Compose bottom bar to the NavHostFragment. It watches
 * every fragment lifecycle to feed screen analytics, status-bar handling and the selected section,
 * and it drives in-app updates through the Play Core AppUpdateManager. Fragment callbacks and the
 * process-wide foreground observer are registered in onCreate and removed in onDestroy, while the
 * connection observer is attached in onStart. Orientation lock state lives in
 * TvpStreamOrientationHelper, is changed by the ActionCallback methods and survives recreation
 * through the saved-state bundle, while NavigationViewModel carries the shared flags such as bar
 * visibility, settingsEnabled and updateStarted.
 */
package pl.zalsavan.stream.presentation.ui

import app.analytics2.CompositeAnalytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import analytics.api.AnalyticsSink
import com.google.android.gms.cast.framework.CastContext
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import connection.ConnectionReceiver
import dagger.hilt.android.AndroidEntryPoint
import analytics.events.LoginStartEvent
import analytics.events.PasswordResetStartEvent
import analytics.events.RegisterStartEvent
import javax.inject.Inject
import logging.Logger
import pl.zalsavan.stream.R
import pl.zalsavan.stream.databinding.ActivityMainBinding
import pl.zalsavan.stream.presentation.components.bottom_navigation.BottomNavigationBar
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationViewModel
import pl.zalsavan.stream.presentation.ui.auth.login.LoginFragment
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment
import pl.zalsavan.stream.presentation.ui.splash.SplashFragment
import pl.zalsavan.stream.presentation.ui.utils.TvpStreamOrientationHelper
import screen.ScreenFragment
import screen.StatusBarStrategy
import session.SessionManager2
import app.theme.StreamTheme
import app.display.BaseHiltActivity
import update.InstallStateLogger
import app.window.ActionCallback

@AndroidEntryPoint
class MainActivity : BaseHiltActivity(), ActionCallback {
    /**
     * Activity-scoped view model, so its flags such as updateStarted outlive configuration
     * changes.
     */
    internal val navigationViewModel: NavigationViewModel by viewModels()
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    @Inject
    lateinit var sessionManager: SessionManager2
    internal val orientationHelper: TvpStreamOrientationHelper by lazy { TvpStreamOrientationHelper(this) }
    @Inject
    lateinit var connectionReceiver: ConnectionReceiver
    @Inject
    lateinit var analyticsDispatcher: CompositeAnalytics
    @Inject
    lateinit var audienceAnalytics: AnalyticsSink
    /**
     * Registered recursively in onCreate, so these callbacks also fire for fragments inside the
     * NavHostFragment's child manager, not only for top-level ones.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fm, fragment)
            Logger.debug("onFragmentResumed: $fragment")
            if (fragment is ScreenFragment) {
                val currentComponent = fragment.screenName
                val componentId = fragment.screenId
                val screenClass = fragment.javaClass.name
                val params: MutableMap<String, String?> = kotlin.collections.mutableMapOf("screen_class" to screenClass)
                analyticsDispatcher.apply {
                    // A screen_view goes out only when the name is non-null and the id or name
                    // differs from the last stored pair. For example, last (id A, "home") then new
                    // (id A, "home") sends nothing, while (id B, "home") sends. The pair is
                    // overwritten even when the name is null, so returning to a screen after a
                    // null-named one counts as a change.
                    val changed = currentComponent != null
                        && (componentId != screenId
                        || currentComponent != userId)
                    screenId = componentId
                    userId = currentComponent
                    // For the player screen the global screen_name parameter is left untouched, so
                    // later events keep the previously set screen name.
                    if (currentComponent != "player") {
                        putGlobalParameter(currentComponent?.lowercase(), "screen_name")
                    }
                    if (changed) {
                        params["screen_name"] = currentComponent
                        dispatchEvent("screen_view", params)
                        // The auth start events fire only on a change, so resuming the same login
                        // screen again does not count twice.
                        when (currentComponent) {
                            "login" -> sendEvent(LoginStartEvent)
                            "password_reset" -> sendEvent(PasswordResetStartEvent)
                            "register" -> sendEvent(RegisterStartEvent)
                        }
                    }
                }
            }
        }

        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentStarted(fm, fragment)
            if (fragment is ScreenFragment) {
                // Only screens with a non-null audienceSection are tracked, and this happens on
                // every start rather than on resume.
                fragment.audienceSection?.let { section -> audienceAnalytics.trackWithCategory(section, fragment.screenId, null, false) }
            }
        }

        override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState)
            Logger.debug("onFragmentViewCreated: $fragment")
            if (fragment is ScreenFragment) {
                // Runs as soon as the view exists, before the screen resumes, so the status-bar
                // strategy and highlighted section are set early.
                navigationViewModel.statusBarStrategy.value = fragment.statusBarStrategy
                navigationViewModel.selectSection(fragment.section, false)
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentDetached(fm, fragment)
            Logger.debug("onFragmentDetached: $fragment")
            // When an AUTO screen goes away, the window's system UI flags are reset to match the
            // current orientation, and other strategies leave them as they are.
            if (fragment is ScreenFragment) when (fragment.statusBarStrategy) {
                StatusBarStrategy.AUTO -> {
                    Logger.debug("syncStatusBar")
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Immersive sticky fullscreen with hidden navigation
                        window.decorView.systemUiVisibility = 5894
                    } else {
                        // Zero clears every flag, so the system bars show again in portrait.
                        window.decorView.systemUiVisibility = 0
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Observes the whole process lifecycle, so ON_START here means the app came back to the
     * foreground, not that this activity started.
     */
    private val appLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppInForeground() {
            sessionManager.isLogged({
                // Only an explicit false forces login, and null or true leaves navigation alone.
                if (it == false) {
                    // The first child of the first top-level fragment is taken as the current
                    // screen. Splash, login and register are excluded so a user already in an auth
                    // flow is not pushed into the login graph again.
                    val topFragment = supportFragmentManager.fragments[0]?.childFragmentManager?.fragments?.get(0)
                    if (topFragment !is SplashFragment && topFragment !is RegisterFragment && topFragment !is LoginFragment) {
                        findNavController(R.id.nav_host_fragment).navigate(R.id.loginNavGraph)
                    }
                }
            }, lifecycleScope)
        }
    }
    /**
     * Declared as a property initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val updateResult = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                Logger.debug("Update finished")
            }
            RESULT_CANCELED -> {
                Logger.debug("Update canceled")
                // With settingsEnabled the update was started as IMMEDIATE, so declining it closes
                // the activity instead of continuing on the old version.
                if (navigationViewModel.settingsEnabled) {
                    finish()
                }
            }
            else -> Unit
        }
    }
    private val updateState = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // A FLEXIBLE update downloads in the background, and once it reports DOWNLOADED,
            // completeUpdate installs it and restarts the app.
            appUpdateManager.completeUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        setContentView(binding.root)
        findViewById<ComposeView>(R.id.compose_bottom_nav)!!.setContent {
            val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            // Read from LocalConfiguration so the bar recomposes with the new width when the
            // configuration changes.
            val screenWidth = LocalConfiguration.current.screenWidthDp
            StreamTheme.StreamThemeContent {
                BottomNavigationBar(
                    navController = navController,
                    viewModel = navigationViewModel,
                    screenWidth = screenWidth,
                )
            }
        }
        // Restores the orientation lock written by onSaveInstanceState. The keys must match those
        // used there, and each defaults to false.
        if (savedInstanceState != null) {
            val helper = orientationHelper
            helper.forcedLandscape = savedInstanceState.getBoolean("FORCED_LANDSCAPE", false)
            helper.forcedPortrait = savedInstanceState.getBoolean("FORCED_PORTRAIT", false)
            helper.enableOnResume = savedInstanceState.getBoolean("LANDSCAPE_ALLOWED", false)
            // Keeps the sensor listener in step with enableOnResume after recreation.
            if (helper.enableOnResume) {
                helper.orientationListener.enable()
            } else {
                helper.orientationListener.disable()
            }
            Logger.debug("TvpSportOrientationHelper onRestoreInstanceState landscape " + helper.forcedLandscape + " portrait: " + helper.forcedPortrait)
        }
        // Initialises the shared CastContext early, and any exception is swallowed so the activity
        // still starts.
        try {
            CastContext.getSharedInstance(applicationContext)
        } catch (ignored: Exception) {
        }
        // GONE rather than INVISIBLE, so content takes the bar's space while it is hidden.
        navigationViewModel.barVisible.observe(this) { isVisible ->
            findViewById<ComposeView>(R.id.compose_bottom_nav)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // Both listeners are in place before update info is requested, so install state changes
        // from a flow started below reach them.
        appUpdateManager.registerListener(InstallStateLogger)
        appUpdateManager.registerListener(updateState)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The update is IMMEDIATE when settingsEnabled is true and FLEXIBLE otherwise, and
        // startUpdate still checks that the type is allowed.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                startUpdate(appUpdateInfo, if (navigationViewModel.settingsEnabled) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // Asks under request code 1001 whenever the permission is not granted, so the request
        // repeats on each creation until the user allows it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes each registration from onCreate and onStart. The process observer and the forever
        // observer would otherwise keep this activity reachable after destruction.
        appUpdateManager.unregisterListener(InstallStateLogger)
        appUpdateManager.unregisterListener(updateState)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        connectionReceiver.connectionState.removeObserver(connectionReceiver.observer)
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    @SuppressLint("MissingSuperCall")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Logger.debug("pip updatePipState $isInPictureInPictureMode")
        // Publishes the PiP mode through the view model for UI that reads pipState.
        navigationViewModel.pipState.value = isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
            // Resumes an interrupted IMMEDIATE update, but only with settingsEnabled. startUpdate
            // still refuses if this view model already started a flow.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && navigationViewModel.settingsEnabled) {
                startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        val helper = orientationHelper
        Logger.debug("TvpSportOrientationHelper onSaveInstanceState landscape " + helper.forcedLandscape + " portrait: " + helper.forcedPortrait)
        // These are the same keys that onCreate reads back.
        outState.putBoolean("FORCED_LANDSCAPE", helper.forcedLandscape)
        outState.putBoolean("FORCED_PORTRAIT", helper.forcedPortrait)
        outState.putBoolean("LANDSCAPE_ALLOWED", helper.enableOnResume)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Attached with observeForever and removed only in onDestroy, so the connection observer
        // stays active while the activity is stopped.
        connectionReceiver.connectionState.observeForever(connectionReceiver.observer)
    }

    override fun onDismiss() {
        Logger.debug("orientation Fullscreen: Force portrait")
        val helper = orientationHelper
        // The sensor listener is disabled first so it cannot override the fixed portrait request.
        helper.orientationListener.disable()
        helper.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Both ActionCallback methods keep forcedPortrait and forcedLandscape mutually exclusive.
        helper.forcedPortrait = true
        helper.forcedLandscape = false
        Logger.debug("TvpSportOrientationHelper Orientation is locked to portrait")
    }

    override fun onConfirm() {
        val helper = orientationHelper
        // Toggles the lock: from portrait the screen locks to sensor landscape, and from any other
        // orientation it locks to sensor portrait.
        if (helper.activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            helper.orientationListener.disable()
            helper.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            helper.forcedLandscape = true
            helper.forcedPortrait = false
            Logger.debug("TvpSportOrientationHelper Orientation is locked to landscape")
        } else {
            helper.orientationListener.disable()
            helper.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            helper.forcedPortrait = true
            helper.forcedLandscape = false
            Logger.debug("TvpSportOrientationHelper Orientation is locked to portrait")
        }
    }

    // Starts the Play in-app update flow once, if the given update type is allowed
    private fun startUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // onCreate and onResume both call here, but the flag in the view model lets a flow start
        // at most once per view model.
        if (!navigationViewModel.updateStarted) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(updateType).build())) {
                navigationViewModel.updateStarted = true
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateResult, AppUpdateOptions.newBuilder(updateType).build())
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}
