package pl.zalsavan.stream.presentation.ui.video

import android.view.View

/**
 * The player view's click-listener properties in the setter form the fragments call them in.
 */
fun TvpStreamPlayerView.setCloseButtonClickListener(listener: View.OnClickListener?) {
    closeButtonClickListener = listener
}

fun TvpStreamPlayerView.setFullscreenToggleClickListener(listener: View.OnClickListener?) {
    fullscreenToggleClickListener = listener
}

fun TvpStreamPlayerView.setOptionsClickListener(listener: View.OnClickListener?) {
    optionsClickListener = listener
}

fun TvpStreamPlayerView.setPipBtnClickListener(listener: View.OnClickListener?) {
    pipBtnClickListener = listener
}
