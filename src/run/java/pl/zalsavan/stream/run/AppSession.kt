package pl.zalsavan.stream.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment
import java.io.File
import java.time.Duration

/**
 * The app started under Robolectric from its own manifest and resources, driven by one command a
 * line; run by [Launcher] (./run), not by surefire. After each command it prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppSession {
    /** The screen goes to the process's own standard output; [Launcher] sends libraries' prints to stderr. */
    private val out = java.io.PrintStream(java.io.FileOutputStream(java.io.FileDescriptor.out), true)
    private var scenario: ActivityScenario<Activity>? = null

    fun launchIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    private var current: Activity? = null

    fun start(intent: Intent) {
        // The launch needs its first frames at once; after it, frames come only as the clock moves
        // on, or a running animation (each frame moving the clock) keeps the looper busy for ever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        idle(Duration.ofMillis(100))
        scenario = ActivityScenario.launch(intent)
        scenario!!.onActivity { current = it }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        idle(Duration.ofMillis(100))
    }

    /** The activity started last, kept from its launch. */
    fun activity(): Activity = current!!

    /** Finishes and destroys the activity (with frames paused, closing it can't run for ever). */
    fun finish() {
        scenario?.close()
    }

    /** Runs the main looper for [time] of clock time, letting background work finish in real time. */
    fun idle(time: Duration) {
        val step = Duration.ofMillis(100)
        var left = time
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(if (left < step) left else step)
            runServices()
            layout()
            left -= step
        } while (!left.isNegative && !left.isZero)
    }

    /**
     * As the device does, runs the services the app started (FCM's messaging service when the
     * stand-in hands it a message or token) until each stops itself, and the work enqueued for jobs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runServices() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        generateSequence { shadowOf(application).nextStartedService }.forEach { intent ->
            val name = intent.component?.className ?: return@forEach
            val service = org.robolectric.Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create().startCommand(0, 1).get()
            for (i in 1..500) if (shadowOf(service).isStoppedBySelf) break else Thread.sleep(20)
        }
        HostJobScheduler.runWork()
    }

    /** An FCM data message, its entries from a JSON object (a value that is an object is sent as its JSON text). */
    fun push(json: String) {
        val message = org.json.JSONObject(json)
        val data = message.keys().asSequence().associateWith { message.get(it).toString() }
        com.google.firebase.standin.CloudMessaging.deliver(ApplicationProvider.getApplicationContext(), data)
    }

    private val notificationsSeen = mutableSetOf<android.app.Notification>()

    /** The notifications posted since the last call: channel, title and text. */
    private fun newNotifications(): List<String> {
        val manager = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(android.app.NotificationManager::class.java)
        return shadowOf(manager).allNotifications.filter { notificationsSeen.add(it) }.map {
            "notification (${it.channelId}): ${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)} | ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}"
        }
    }

    /**
     * No unbounded idle(): a running animation asks for frames forever, and each one moves the
     * clock on. Compose lays lazy lists out (and so asks their pages to load) on a frame; make
     * sure that layout has run.
     */
    private fun layout() =
        rootViews().forEach { root -> views(root).filterIsInstance<RootForTest>().forEach { @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class) it.measureAndLayoutForTest() } }

    @Suppress("UNCHECKED_CAST")
    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun semanticsNodes(): List<SemanticsNode> = rootViews().flatMap { root ->
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.toList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> {
        val config = node.config
        return listOfNotNull(
            config.getOrNull(SemanticsProperties.EditableText)?.text,
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
        ).filter { it.isNotBlank() }.ifEmpty { listOfNotNull(checkboxName(node)) }
    }

    /**
     * A checkbox or a tappable element without text of its own is named by its place on the
     * screen: "checkbox 1 (Off)", "unlabelled 2".
     */
    private fun checkboxName(node: SemanticsNode): String? {
        val state = node.config.getOrNull(SemanticsProperties.ToggleableState)
        if (state != null) {
            val boxes = semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            return "checkbox ${boxes.indexOfFirst { it.id == node.id } + 1} ($state)"
        }
        if (node.config.getOrNull(SemanticsActions.OnClick) == null) return null
        val unlabelled = semanticsNodes().filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.ToggleableState) == null &&
                n.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && n.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                n.config.getOrNull(SemanticsProperties.EditableText) == null
        }
        return "unlabelled ${unlabelled.indexOfFirst { it.id == node.id } + 1}"
    }

    fun destination(): String {
        val activity = activity() as? AppCompatActivity ?: return "-"
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return "-"
        val dest = host.navController.currentDestination ?: return "-"
        val name = runCatching { activity.resources.getResourceEntryName(dest.id) }.getOrDefault(dest.id.toString())
        return if (dest.label != null) "$name (${dest.label})" else name
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The MIME type and URL of the source each player on screen has loaded on this device. */
    private fun players(): List<String> {
        val activity = activity() as? AppCompatActivity ?: return emptyList()
        return fragments(activity.supportFragmentManager).mapNotNull { fragment ->
            val model = when (fragment) {
                is livevideo.BasePlayerFragment -> fragment.providePlaybackViewModel()
                is VideoDetailFragment -> fragment.playbackViewModel
                else -> null
            }
            model?.controller?.takeIf { it.castPlayer == null || it.activePlayer !== it.castPlayer }?.currentSource?.videoSource?.let { "${it.mimeType} ${it.url}" }
        }
    }

    /** The content type and id of what the Cast receiver has loaded last. */
    private fun cast(): String? {
        val session = com.google.android.gms.cast.framework.CastContext.getSharedInstance(activity()).sessionManager.currentCastSession
        return session?.remoteMediaClient?.currentItem?.media?.let { "${it.contentType} ${it.contentId}" }
    }

    /**
     * What the screen shows: the destination, the players' sources, then the texts (tappable ones
     * in brackets) and any dialog.
     */
    fun screen(): String = buildString {
        appendLine("destination: ${destination()}")
        players().forEach { appendLine("player: $it") }
        cast()?.let { appendLine("cast: $it") }
        rootViews().forEachIndexed { i, root ->
            if (i > 0) appendLine("dialog:")
            for (v in views(root)) {
                if (v is RootForTest) continue
                val text = (v as? TextView)?.text?.toString().orEmpty()
                val desc = v.contentDescription?.toString().orEmpty()
                listOf(text, desc).filter { it.isNotBlank() }.forEach { appendLine(if (v.isClickable) "  [$it]" else "  $it") }
            }
            views(root).filterIsInstance<RootForTest>().forEach { owner ->
                owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { node ->
                    val clickable = node.config.getOrNull(SemanticsActions.OnClick) != null
                    nodeTexts(node).forEach { appendLine(if (clickable) "  [$it]" else "  $it") }
                }
            }
        }
    }

    fun tap(label: String) {
        // "<text> #2" is the second element of that name (a sheet's button when the screen under it has one too).
        val nth = Regex("(.*) #(\\d+)").matchEntire(label)?.groupValues
        val node = semanticsNodes().filter { n -> nodeTexts(n).any { it == (nth?.get(1) ?: label) } && clickableOf(n) != null }
            .getOrNull((nth?.get(2)?.toInt() ?: 1) - 1)
            ?: semanticsNodes().firstOrNull { n -> nodeTexts(n).any { it.contains(label) } && clickableOf(n) != null }
        if (node != null) {
            clickableOf(node)!!.config[SemanticsActions.OnClick].action?.invoke()
            return
        }
        // Texts that handle taps themselves (ClickableText) get a touch at their centre.
        for (root in rootViews()) for (owner in views(root).filterIsInstance<RootForTest>()) {
            val shown = owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            val hit = shown.firstOrNull { n -> nodeTexts(n).any { it == label } } ?: continue
            val centre = hit.boundsInWindow.center
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, centre.x, centre.y, 0))
            }
            return
        }
        val view = rootViews().flatMap { views(it).toList() }.firstOrNull { v ->
            (v as? TextView)?.text?.toString() == label || v.contentDescription?.toString() == label
        } ?: error("nothing to tap: $label")
        var target: View? = view
        while (target != null && !target.isClickable && target.parent !is android.widget.AdapterView<*>) target = target.parent as? View
        // A row of a list (a dialog's choices) is tapped through its list.
        val list = target?.parent as? android.widget.AdapterView<*>
        if (list != null) list.performItemClick(target, list.getPositionForView(target), list.getItemIdAtPosition(list.getPositionForView(target)))
        else (target ?: view).performClick()
    }

    /** Scrolls the list that shows [label] on by its own height, as a user's swipe up does. */
    fun scroll(label: String) {
        var list = semanticsNodes().firstOrNull { n -> nodeTexts(n).any { it.contains(label) } } ?: error("nothing shows $label")
        while (list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) == null) list = list.parent ?: error("$label is in no list")
        list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height.toFloat())
    }

    private fun clickableOf(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }

    fun type(label: String, text: String) {
        val node = semanticsNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true)
        }
        if (node != null) {
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            return
        }
        val edit = rootViews().flatMap { views(it).toList() }.filterIsInstance<EditText>()
            .firstOrNull { it.hint?.toString() == label || it.contentDescription?.toString() == label }
            ?: error("no field labelled $label")
        edit.setText(text)
    }

    /** The keyboard's action key (Search, Done, ...) pressed in the field with this label. */
    fun enter(label: String) {
        val node = semanticsNodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnImeAction) != null &&
                (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true)
        } ?: error("no field labelled $label")
        node.config[SemanticsActions.OnImeAction].action?.invoke()
    }

    private fun shot(file: String) {
        val root = rootViews().last()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        if (rootViews().size > 1) rootViews().first().draw(Canvas(bitmap))
        root.draw(Canvas(bitmap))
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("wrote $file ${bitmap.width}x${bitmap.height}")
    }

    private var lastToast: android.widget.Toast? = null

    /** The intents the app has started other activities with since the last call (calendar, share...). */
    private fun startedActivities(): List<String> {
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        return generateSequence { application.nextStartedActivity }.map(::describe).toList()
    }

    /** An intent with its extras; an intent inside them (a chooser's) described the same way. */
    private fun describe(intent: Intent): String {
        val extras = intent.extras?.let { b -> b.keySet().joinToString(", ") { "$it=${(b.get(it) as? Intent)?.let(::describe) ?: b.get(it)}" } }
        return "$intent${extras?.let { " {$it}" } ?: ""}"
    }

    /** Finishes MainActivity and starts it again, as a user reopening the app; stored data stays. */
    fun restart() {
        finish()
        start(launchIntent())
    }

    /** Finishes MainActivity and starts it again with a VIEW intent for [uri], as a tapped link does. */
    fun open(uri: String) {
        finish()
        start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(launchIntent().`package`).setComponent(launchIntent().component))
    }

    /**
     * Android makes the manifest's content providers before the app runs (androidx.startup's starts
     * the process lifecycle, so the app sees each return to the foreground); Robolectric makes none.
     */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filter { context.contentResolver.acquireContentProviderClient(it.authority)?.apply { close() } == null }
            .forEach { org.robolectric.Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority) }
    }

    @Test
    fun run() {
        stubdevice.AndroidKeyStore.install()
        installProviders()
        // The player's debug log (the VAST decoder's among it) goes with the app's log to stderr.
        listOf("PLAYER_PlaybackControl", "PLAYER_DecoderRequest").forEach { org.robolectric.shadows.ShadowLog.setLoggable(it, android.util.Log.DEBUG) }
        start(launchIntent())
        val script = System.getProperty("run.script")
        val input = if (script != null) File(script).bufferedReader() else System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            out.println("> $line")
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "screen" -> {}
                    "tap" -> tap(arg)
                    "type" -> type(arg.substringBefore('='), arg.substringAfter('=', ""))
                    "scroll" -> scroll(arg)
                    "enter" -> enter(arg)
                    "back" -> (activity() as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
                    "wait" -> idle(Duration.ofMillis(((arg.toDoubleOrNull() ?: 1.0) * 1000).toLong()))
                    "open" -> open(arg)
                    "restart" -> restart()
                    "push" -> push(arg)
                    "shot" -> shot(arg.ifEmpty { "shot.png" })
                    "quit" -> break
                    else -> out.println("commands: screen | tap <text>[ #n] | scroll <text> | type <label>=<text> | enter <label> | back | wait <s> | open <uri> | restart | push <json> | shot <file.png> | quit")
                }
                idle(Duration.ofMillis(200))
                if (cmd != "shot") out.print(screen())
                startedActivities().forEach { out.println("started: $it") }
                newNotifications().forEach { out.println(it) }
                org.robolectric.shadows.ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let {
                    lastToast = it
                    out.println("toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
                }
            } catch (e: Throwable) {
                out.println("error: ${e.javaClass.simpleName}: ${e.message?.lineSequence()?.firstOrNull()}")
            }
        }
    }
}
