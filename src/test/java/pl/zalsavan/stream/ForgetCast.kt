package pl.zalsavan.stream

import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext

/**
 * The Cast context and androidx's media router are one per process, and the tests start each App
 * in the same one: before the next App they are made anew, as in a new process.
 */
fun forgetCast() {
    MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
    CastContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
