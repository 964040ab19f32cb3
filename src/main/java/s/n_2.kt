package s

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** Shrunk name of Compose Animation's EnterExitTransition functions, as called. */
object n_2 {
    fun b() = fadeIn()

    fun f() = fadeOut()
}
