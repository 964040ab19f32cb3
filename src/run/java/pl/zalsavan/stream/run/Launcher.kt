package pl.zalsavan.stream.run

import org.junit.runner.JUnitCore
import org.junit.runner.Request
import stubserver.StubServer
import kotlin.system.exitProcess

/** The start (./run): the stand-in servers on 127.0.0.1, then the app under Robolectric. */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("run.script", it) }
        System.setProperty("stubserver.log", "true")
        // The app's log (logcat) on stderr, beside the stand-in server's.
        System.setProperty("robolectric.logging", "stderr")
        StubServer.ensureStarted()
        System.setOut(System.err)
        val result = JUnitCore().run(Request.method(AppSession::class.java, "run"))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
