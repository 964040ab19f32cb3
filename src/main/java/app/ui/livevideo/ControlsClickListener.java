/*
 * Click listener that forwards every click to LiveVideoFragment.onControlsClick with the fragment
 * it was built with; the clicked view is ignored.
 */
package app.ui.livevideo;

import android.view.View;

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;

public final class ControlsClickListener implements View.OnClickListener {
    public final LiveVideoFragment fragment;

    public ControlsClickListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoFragment.onControlsClick(this.fragment);
    }
}
