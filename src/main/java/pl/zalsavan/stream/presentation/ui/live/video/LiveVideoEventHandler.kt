/*
 * Maps each LiveVideoFragment event to an action: leaving or collapsing fullscreen, back
 * navigation, reloading stream data for the current selection, or restarting playback. Inside
 * with(fragment), the names resources, viewModel, liveTvViewModel and systemNavigator resolve on
 * the fragment.
 */
package pl.zalsavan.stream.presentation.ui.live.video

import app.window.ActionCallback
import pl.zalsavan.stream.R

class LiveVideoEventHandler(
    private val fragment: LiveVideoFragment,
) : (LiveVideoFragment.Event) -> Unit {
    override fun invoke(event: LiveVideoFragment.Event) {
        with(fragment) {
            when (event) {
                LiveVideoFragment.Event.FullscreenClick -> {
                    // The branch follows the R.bool.isTablet resource. When it is false, the
                    // hosting activity is asked to dismiss, but only if it implements
                    // ActionCallback; otherwise only the fullscreen flag is cleared.
                    val isLandscape = resources.getBoolean(R.bool.isTablet)
                    if (!isLandscape) {
                        val activity = requireActivity()
                        if (activity is ActionCallback) {
                            activity.onDismiss()
                        }
                    } else {
                        viewModel.fullScreenState.value = false
                    }
                }

                LiveVideoFragment.Event.BackClick -> {
                    systemNavigator.onCancelled()
                }

                LiveVideoFragment.Event.ReloadClick -> {
                    liveTvViewModel.apply {
                        loadStreamDataForSelection(selectionState.value)
                    }
                }

                LiveVideoFragment.Event.RestartClick -> {
                    viewModel.restartPlayback()
                }

                LiveVideoFragment.Event.RetryClick -> {
                    // Unlike ReloadClick, this raises isLoading before requesting the same reload.
                    liveTvViewModel.apply {
                        isLoading.value = true
                        loadStreamDataForSelection(selectionState.value)
                    }
                }
            }
        }
    }
}
