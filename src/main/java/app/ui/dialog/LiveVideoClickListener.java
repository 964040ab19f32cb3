package app.ui.dialog;

import android.view.View;

import kotlinx.coroutines.flow.e1_2;

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel;
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment;

/**
 * On click, stores a new Events(true) in the view model, whatever value was there before.
 */
public final class LiveVideoClickListener implements View.OnClickListener {

    public final VideoDetailFragment fragment;

    public LiveVideoClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment fragment = this.fragment;

        LiveVideoPlaybackViewModel pvm = fragment.getPlaybackViewModel();

        // Replace the current state atomically, retrying until no concurrent update interferes.
        e1_2 events;
        Object current;
        do {
            // Re-reads events on every pass. The loop exits only once c accepts the swap.
            events = pvm.events;
            current = events.getValue();
        } while (!events.c(current, new LiveVideoPlaybackViewModel.Events(true)));
    }
}
