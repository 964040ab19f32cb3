package app.ui.dialog;

import android.view.View;

import kotlinx.coroutines.flow.MutableStateFlow;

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
        MutableStateFlow<LiveVideoPlaybackViewModel.Events> events;
        Object current;
        do {
            // Re-reads events on every pass. The loop exits only once compareAndSet accepts the swap.
            events = pvm.getEvents();
            current = events.getValue();
        } while (!events.compareAndSet((LiveVideoPlaybackViewModel.Events) current, new LiveVideoPlaybackViewModel.Events(true, true)));
    }
}
