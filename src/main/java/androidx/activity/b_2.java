/*
 * Wraps one target object and a kind code so that a single Runnable class can carry several
 * unrelated deferred actions. run casts the target to the type that its kind expects and calls one
 * method on it. Kinds 0 to 7 each expect a fixed target type, and every other kind is treated as a
 * FirebaseMessaging target. The caller must pair the code with a matching object, or the cast
 * fails with ClassCastException when the task runs.
 */
package androidx.activity;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;

import media.MediaSession;

import roomdb.MultiInstanceClient;
import roomdb.TableTracker;

import runtime.Intrinsics;

import streams.TrackStreamWrapper;

import work.WorkHost;

public final class b_2 implements Runnable {
    /**
     * Selects the switch branch in run; it is fixed for the life of the task.
     */
    public final int b;
    public final Object c;

    public b_2(Object obj, int type) {
        this.b = type;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dispatches on the task kind given at construction
        switch (this.b) {
            case 0:
                ((ComponentActivity) this.c).invalidateMenu();
                return;
            case 1:
                // Collapses the action view of the toolbar's expanded item, if there is one; with
                // no expanded item, nothing happens.
                androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) this.c;
                Toolbar.f_2 expded = toolbar.N;
                androidx.appcompat.view.menu.h_2 expandedItem = null;
                if (expded != null) {
                    expandedItem = expded.c;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 2:
                ((WorkHost.PendingTask) this.c).execute();
                return;
            case 3:
                f_2.c(this.c);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 4:
                // Undoes the observer registration that the multi-instance client made; it throws
                // if the observer property was never assigned.
                MultiInstanceClient client = (MultiInstanceClient) this.c;
                Intrinsics.checkNotNullParameter(client, "this$0");
                TableTracker.Observer observer = client.observer;
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                client.tracker.removeObserver(observer);
                return;
            case 5:
                Map<String, String> map = MediaSession.HEADERS;
                ((MediaSession) this.c).finishPrepare();
                return;
            case 6:
                TrackStreamWrapper wrapper = (TrackStreamWrapper) this.c;
                // tracksEnded is set before finishPrepare so that preparation sees the ended
                // state.
                wrapper.tracksEnded = true;
                wrapper.finishPrepare();
                return;
            case 7:
                com.google.android.exoplayer2.ui.b_2 controlView = (com.google.android.exoplayer2.ui.b_2) this.c;
                int unusedViewConstant = com.google.android.exoplayer2.ui.b_2.w0;
                controlView.j();
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.c;
                com.google.firebase.messaging.a_2 unusedStatic = FirebaseMessaging.n;
                // Reads the explicit auto-init flag under autoInit's lock, after a(), so a
                // concurrent change is never seen halfway; when the flag is null, it falls back to
                // the value from the enclosing instance's a.g().
                FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
                boolean enabled;
                synchronized (autoInit) {
                    autoInit.a();
                    Boolean flag = autoInit.c;
                    enabled = flag != null ? flag.booleanValue() : autoInit.this$0.a.g();
                }
                // g() runs only when auto-init resolved to true; otherwise the task ends without
                // effect.
                if (enabled) {
                    firebaseMessaging.g();
                    return;
                }
                return;
        }
    }
}
