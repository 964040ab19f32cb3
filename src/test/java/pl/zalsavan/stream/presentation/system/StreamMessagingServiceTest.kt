/*
 * Feeds push payloads into the running app through AppSession, lets it idle, then counts what
 * Robolectric's NotificationManager shadow recorded. The stub server is started before each test.
 * After each test, the Ixlera SDK's singletons and the Firebase instances are cleared, so the next
 * AppSession starts as a fresh process would.
 */
package pl.zalsavan.stream.presentation.system

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.zalsavan.stream.run.AppSession
import stubserver.StubServer
import java.time.Duration

/** Only a push that Ixlera issued goes to its SDK, which shows it; any other message is dropped. */
@RunWith(RobolectricTestRunner::class)
class StreamMessagingServiceTest {
    private val app = AppSession()

    @Before
    fun start() = StubServer.ensureStarted()

    @After
    fun reset() {
        pl.zalsavan.stream.forgetIxlera()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aPushNotFromIxleraShowsNoNotification() {
        // One JSON object is sent twice: first with no issuer, then, after put adds the issuer
        // key, as an Ixlera push; only the second may post, so exactly one notification is
        // expected.
        val push = JSONObject().put("contentType", "simple-push").put("content", """{"notification":{"title":"Plain","body":"text"}}""")
        app.push(push.toString())
        app.push(push.put("issuer", "Ixlera").toString())
        app.idle(Duration.ofSeconds(1))
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun anOpenInAppButtonOpensTheApp() {
        // The button's action type is the only thing varied here: its PendingIntent must target
        // the component of the app's launch intent.
        val content = """{"notification":{"title":"T","body":"b"},"buttons":[{"text":"Open","action":{"type":"OPEN_IN_APP"}}]}"""
        app.push(JSONObject().put("issuer", "Ixlera").put("contentType", "simple-push").put("content", content).toString())
        app.idle(Duration.ofSeconds(1))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val button = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().actions.single()
        // savedIntents comes from Robolectric's PendingIntent shadow and holds the intents it was
        // built from; index 0 is the one whose component is compared.
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, shadowOf(button.actionIntent).savedIntents[0].component)
    }
}
