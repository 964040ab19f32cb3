/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

/** The media client of a session; records the loads it is given. */
public class RemoteMediaClient {
    private final List<MediaLoadRequestData> loads = new ArrayList<>();

    public void load(MediaLoadRequestData request) {
        loads.add(request);
    }

    /** The item last loaded, as the receiver would report it. */
    public MediaQueueItem getCurrentItem() {
        return loads.isEmpty() ? null : new MediaQueueItem(loads.get(loads.size() - 1).getMediaInfo());
    }

    /** The receiver stays where it was loaded: the start time of the last load (0 for none, or for -1). */
    public long getApproximateStreamPosition() {
        return loads.isEmpty() ? 0L : Math.max(0L, loads.get(loads.size() - 1).getCurrentTime());
    }

    /** The receiver plays each item it is loaded with (loads autoplay) and is never paused here. */
    public boolean isPlaying() {
        return !loads.isEmpty();
    }

    /** The stand-in receiver has nothing to buffer. */
    public boolean isBuffering() {
        return false;
    }

    public List<MediaLoadRequestData> getLoads() {
        return loads;
    }
}
