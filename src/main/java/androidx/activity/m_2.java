/*
 * Carries one target object and a kind code so that one Runnable class can run several unrelated
 * deferred actions, each by casting the target to the type that its kind expects. Kind 0 has no
 * case of its own, so it reaches the default branch, which releases a TextureSurfaceOwner.
 */
package androidx.activity;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.Set;

import roomdb.DatabaseHelper;
import roomdb.InvalidationService;
import roomdb.MultiInstanceClient;
import roomdb.TableTracker;

import runtime.Intrinsics;

import streams.TrackStreamWrapper;

import video.TextureSurfaceOwner;

public final class m_2 implements Runnable {
    public final int b;
    public final Object c;

    public m_2(Object obj, int type) {
        this.b = type;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dispatches on the task kind given at construction
        switch (this.b) {
            case 1:
                ((Toolbar) this.c).l();
                return;
            case 2:
                f_2.c(this.c);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 3:
                // Registers the client's callback with the invalidation service and then attaches
                // its observer to the tracker; the matching removal of the observer runs as
                // another deferred kind.
                MultiInstanceClient client = (MultiInstanceClient) this.c;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    InvalidationService service = client.service;
                    // Without a bound service, neither the registration nor the observer
                    // attachment takes place.
                    if (service != null) {
                        client.clientId = service.registerCallback(client.callback, client.name);
                        TableTracker tracker = client.tracker;
                        TableTracker.Observer observer = client.observer;
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.addObserver(observer);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 4:
                Intrinsics.checkNotNullParameter((DatabaseHelper) this.c, "this$0");
                throw null;
            case 5:
                ((MediaCodec) this.c).start();
                return;
            case 6:
                TrackStreamWrapper wrapper = (TrackStreamWrapper) this.c;
                Set<Integer> set = TrackStreamWrapper.TRACK_TYPES;
                // Unlike the kind that also sets tracksEnded, this kind only finishes preparation.
                wrapper.finishPrepare();
                return;
            case 7:
                int unusedSsConstant = SsMediaSource.A;
                ((SsMediaSource) this.c).y();
                return;
            default:
                TextureSurfaceOwner owner = (TextureSurfaceOwner) this.c;
                Surface surface = owner.surface;
                // Listeners are told the surface is going away only when one existed, and before
                // it is released, so they can stop using it first.
                if (surface != null) {
                    for (TextureSurfaceOwner.Listener listener : owner.listeners) {
                        listener.onSurfaceDestroyed();
                    }
                }
                SurfaceTexture surfaceTexture = owner.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled after release, so a repeated run releases nothing twice
                // and notifies no listeners.
                owner.surfaceTexture = null;
                owner.surface = null;
                return;
        }
    }
}
