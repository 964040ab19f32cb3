package pl.zalsavan.stream

import com.ixlera.sdk.core.Ixlera
import java.io.File
import java.lang.reflect.Modifier

/**
 * The Ixlera SDK keeps its state (client store, services, event queue, session listeners) in
 * singletons for the life of the process, and the tests start each App in the same one: before the
 * next App, the SDK forgets them, as a new process would.
 */
fun forgetIxlera() {
    val loader = Ixlera::class.java.classLoader!!
    val root = File(loader.getResource("com/ixlera/sdk")!!.toURI())
    root.walk().filter { it.extension == "class" }.forEach { file ->
        val name = "com.ixlera.sdk." + file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
        Class.forName(name, false, loader).declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && it.name in setOf("instance", "clientStorage") }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }
    Ixlera::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
}
