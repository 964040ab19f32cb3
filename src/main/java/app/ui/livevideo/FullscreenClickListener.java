/*
 * Handles the player's fullscreen button, choosing what to do by device type and orientation. On
 * phones it only calls onConfirm on the host activity, and only when that activity implements
 * ActionCallback. On tablets in landscape it picks a landscape or portrait request from the view
 * model's full-screen state. On tablets in portrait it requests landscape, then calls onConfirm
 * the same way.
 */
package app.ui.livevideo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import pl.zalsavan.stream.R;
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;
import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView;

import app.window.ActionCallback;

public final class FullscreenClickListener implements View.OnClickListener {
    public final TvpStreamPlayerView playerView;
    public final LiveVideoFragment fragment;

    public FullscreenClickListener(TvpStreamPlayerView playerView, LiveVideoFragment fragment) {
        this.playerView = playerView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ActionCallback callback = null;
        // The phone branch requests no orientation itself; only the activity callback runs.
        if (!this.playerView.getResources().getBoolean(R.bool.isTablet)) {
            FragmentActivity activity = this.fragment.requireActivity();
            // If the host activity does not implement ActionCallback, a click on a phone does
            // nothing.
            if (activity instanceof ActionCallback) {
                callback = (ActionCallback) activity;
            }

            if (callback != null) {
                callback.onConfirm();
            }
        // 2 is Configuration.ORIENTATION_LANDSCAPE
        } else if (this.fragment.requireActivity().getResources().getConfiguration().orientation == 2) {
            // fullScreenState must hold a non-null Boolean, since the cast unboxes it; in
            // landscape the request toggles.
            if (!((Boolean) this.fragment.getViewModel().getFullScreenState().getValue())) {
                // False means not yet full screen, so landscape is requested; true requests
                // portrait.
                this.fragment.requestLandscape();
            } else {
                this.fragment.requestPortrait();
            }
        } else {
            // A tablet in portrait always goes to landscape first, and only then is the activity
            // notified.
            this.fragment.requestLandscape();
            FragmentActivity activity = this.fragment.requireActivity();
            if (activity instanceof ActionCallback) {
                callback = (ActionCallback) activity;
            }

            if (callback != null) {
                callback.onConfirm();
            }
        }

    }
}
