/*
 * Replaces MainActivity's lazily created AppUpdateManager with the Play library's
 * FakeAppUpdateManager, then walks a flexible update from offer to install. answerUpdatesWith
 * registers lifecycle callbacks on the test application, and these overwrite the activity's
 * delegate field before onCreate. For that reason the fake must be registered before app.start.
 * The test then advances the fake store by hand and idles the app after each step, so the activity
 * can react.
 */
package pl.zalsavan.stream.presentation.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.zalsavan.stream.run.AppSession
import stubdevice.AndroidKeyStore
import stubserver.StubServer
import java.time.Duration

/**
 * No store runs here: each MainActivity created from now on asks [manager] (the Play library's own
 * fake store) about updates, set before its onCreate.
 */
internal fun answerUpdatesWith(manager: AppUpdateManager) {
    // A by-lazy property named appUpdateManager keeps its Lazy in this generated field; replacing
    // it with lazyOf(manager) makes the first read return the fake without running the property's
    // own initializer.
    val delegate = MainActivity::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }
    ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Pre-created runs before onCreate, the earliest point at which the activity instance
        // exists and before it can read appUpdateManager.
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is MainActivity) delegate.set(activity, lazyOf(manager))
        }
        // The remaining callbacks are required by the interface and do nothing.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

/** MainActivity's in-app update without force_update (for the IMMEDIATE one see AppJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class UpdateTypeTest {
    private val app = AppSession()

    @Before
    fun start() {
        StubServer.ensureStarted()
        AndroidKeyStore.install()
    }

    @After
    fun reset() {
        app.finish()
        pl.zalsavan.stream.forgetIxlera()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun withoutForceUpdateTheUpdateIsFlexibleAndTheDownloadedOneIsInstalled() {
        // setUpdateAvailable makes the fake report an update with that available version code.
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(2) }
        answerUpdatesWith(store)
        app.start(app.launchIntent())
        // Idling lets the activity query the fake and start an update flow, which is what sets
        // typeForUpdateInProgress.
        app.idle(Duration.ofSeconds(2))
        assertEquals(AppUpdateType.FLEXIBLE, store.typeForUpdateInProgress)
        // These calls move the fake through accepted, downloading and downloaded; the fake shows
        // its install splash screen only once completeUpdate is called, so the final check shows
        // the activity reacted to the finished download.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        app.idle(Duration.ofSeconds(1))
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
