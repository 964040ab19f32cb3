/*
 * Runs one of several tagged actions on a target and an argument. The actions are acquiring a DRM
 * session for a format, forwarding a DRM callback, applying new stream timing to a media session,
 * signaling a chunk start, and delivering an event to a listener taken from a map entry. The tag
 * decides the operand types, and any tag other than 1 to 4, including 0, reaches the map-entry
 * case.
 */
package app.task;

import android.os.Looper;

import b9.TimeInfo;

import com.google.android.exoplayer2.Format;

import java.util.Map;

import w9.MediaSession;
import w9.MediaSessionListener;

import x9.ChunkSource;

import ve.Event2;
import ve.EventListener;

public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;

    public TaggedRunnable(Object target, int tag, Object argument) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.tag) {
            case 1:
                com.google.android.exoplayer2.drm.b_2.d_2 associatedSession = (com.google.android.exoplayer2.drm.b_2.d_2) this.target;
                final Format format = (Format) this.argument;
                com.google.android.exoplayer2.drm.b_2 manager = associatedSession.this$0;
                if (manager.p == 0 || associatedSession.d) {
                    return;
                } else {
                    final Looper appThread = manager.t;
                    // Throws NullPointerException if manager.t is null, before e is called or the
                    // session is added to n.
                    appThread.getClass();
                    associatedSession.c = manager.e(appThread, associatedSession.b, format, false);
                    manager.n.add(associatedSession);
                    return;
                }
            case 2:
                com.google.android.exoplayer2.drm.e_2.a_2 observer = (com.google.android.exoplayer2.drm.e_2.a_2) this.target;
                com.google.android.exoplayer2.drm.e_2 drmTarget = (com.google.android.exoplayer2.drm.e_2) this.argument;
                drmTarget.q(observer.a, observer.b);
                return;
            case 3:
                final MediaSession mediaSession = (MediaSession) this.target;
                final TimeInfo timeInfo = (TimeInfo) this.argument;
                boolean live = false;
                // With headers present the stream is treated as having no usable time info
                mediaSession.timeInfo = mediaSession.headers == null ? timeInfo : new TimeInfo.Unset(-9223372036854775807L);
                mediaSession.durationUs = timeInfo.getDurationUs();
                // For example, a contentLength of -1 together with the sentinel duration marks the
                // stream live with dataType 7; a known length or duration gives dataType 1.
                if (mediaSession.contentLength == -1L && timeInfo.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                mediaSession.isLive = live;
                mediaSession.dataType = live ? 7 : 1;
                ((MediaSessionListener) mediaSession.listener).onTimeInfoChanged(mediaSession.durationUs, timeInfo.isSeekable(), mediaSession.isLive);
                // Only a session that is not yet prepared tries to finish preparing; a prepared
                // one stops after the notification.
                if (!mediaSession.prepared) {
                    mediaSession.maybeFinishPrepare();
                    return;
                }
                return;
            case 4:
                final ChunkSource chunkSource = (ChunkSource) this.target;
                final ChunkSource.ChunkInfo chunkInfo = (ChunkSource.ChunkInfo) this.argument;
                chunkSource.callback.onChunkStarted(chunkSource, chunkInfo);
                return;
            default:
                Map.Entry entry = (Map.Entry) this.target;
                final Event2 event = (Event2) this.argument;
                ((EventListener) entry.getKey()).onEvent(event);
                return;
        }
    }


}
