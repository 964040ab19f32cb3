// The view binding of res/layout/f_video_detail.xml, as the viewbinding build feature would
// generate it (no such step in this build); VideoDetailFragment looks its views up and builds it.
package pl.zalsavan.stream.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import pl.zalsavan.stream.presentation.ui.video.TvpStreamPlayerView;

public final class VideoDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TvpStreamPlayerView playerView;

    @NonNull
    public final ComposeView settingsBottomSheet;

    public VideoDetailBinding(@NonNull FrameLayout rootView, @NonNull TvpStreamPlayerView playerView,
            @NonNull ComposeView settingsBottomSheet) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.settingsBottomSheet = settingsBottomSheet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
