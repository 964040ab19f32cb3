package app.ui.livevideo;

import android.view.View;

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final LiveVideoFragment fragment;

    public SystemUiVisibilityListener(LiveVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; once it is cleared the system UI is hidden again
        if ((visibility & 4) == 0) {
            // Runs on every change without the flag, so repeated callbacks call hideSystemUi each
            // time.
            this.fragment.hideSystemUi();
        }

    }
}
