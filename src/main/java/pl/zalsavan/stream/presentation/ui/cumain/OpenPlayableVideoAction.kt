/*
 * Opens the video screen for one occurrence in playable mode. invoke sends a Share event, runs the
 * callback, then sends OpenVideo with params built using the flag true.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import kotlin.jvm.internal.Lambda
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment.Action2
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class OpenPlayableVideoAction(
    val callback: Function0<Unit>,
    val onEvent: Function1<Action2, Unit>,
    val occurrence: Occurrence2,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(Action2.Share(occurrence))
        callback.invoke()
        val params = VideoDetailParams.Companion.fromOccurrence(occurrence, true)
        onEvent.invoke(Action2.OpenVideo(params))
    }
}
