/*
 * Opens the video detail screen for one occurrence. invoke sends a Share event, runs the callback,
 * then sends OpenVideo with params built from the occurrence using the flag false.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2
import kotlin.jvm.internal.Lambda
import pl.zalsavan.stream.presentation.ui.cumain.CuMainFragment.Action2
import pl.zalsavan.stream.presentation.ui.video.VideoDetailParams

class OpenVideoDetailAction(
    val callback: Function0<Unit>,
    val onEvent: Function1<Action2, Unit>,
    val occurrence: Occurrence2,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onEvent.invoke(Action2.Share(occurrence))
        callback.invoke()
        val params = VideoDetailParams.Companion.fromOccurrence(occurrence, false)
        onEvent.invoke(Action2.OpenVideo(params))
    }
}
