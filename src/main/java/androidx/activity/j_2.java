/*
 * Carries one target object and a kind code so that one Runnable class can hold several unrelated
 * deferred actions; run casts the target to the type that its kind expects. Kind 5 has no case of
 * its own, so it reaches the default branch with the DecoderRequest kinds. The caller must pair
 * each code with an object of the matching type, or run fails with ClassCastException.
 */
package androidx.activity;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.d2_2;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.acra.ACRA;

import app.elretec.DecoderListener;
import app.elretec.DecoderRequest;

import crashreport.DebuggerWarning;

import deferred.DeferredAction;

import drag.DragHelper;

import logger.AndroidLogger;

import logging.CrashLog;

import roomdb.DatabaseHelper;

import runtime.Intrinsics;

public final class j_2 implements Runnable {
    public final int b;
    public final Object c;

    public j_2(Object obj, int type) {
        this.b = type;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Dispatches on the task kind given at construction
        switch (this.b) {
            case 0:
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.c;
                // The stored runnable runs at most once, because the field is cleared after it
                // runs; if it throws, the field stays set.
                Runnable runnable = executor.c;
                if (runnable != null) {
                    runnable.run();
                    executor.c = null;
                    return;
                }
                return;
            case 1:
                ((d2_2) this.c).a();
                return;
            case 2:
                DeferredAction.perform((DeferredAction) this.c);
                return;
            case 3:
                Intrinsics.checkNotNullParameter((DatabaseHelper) this.c, "this$0");
                throw null;
            case 4:
                DashMediaSource source = (DashMediaSource) this.c;
                int unusedDashConstant = DashMediaSource.P;
                source.B();
                return;
            case 6:
                SideSheetBehavior.b_2 settlingTracker = (SideSheetBehavior.b_2) this.c;
                // Clears b before deciding whether to continue, so the next scheduling starts from
                // a cleared flag.
                settlingTracker.b = false;
                SideSheetBehavior behavior = settlingTracker.this$0;
                DragHelper dragHelper = behavior.i;
                // While the drag helper is still settling, a is called again with the same target
                // a; once settling stops, s is applied only when the behavior's h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.a(settlingTracker.a);
                    return;
                } else if (behavior.h == 2) {
                    behavior.s(settlingTracker.a);
                    return;
                } else {
                    return;
                }
            case 7:
                com.google.android.material.textfield.o_2 endIconDelegate = (com.google.android.material.textfield.o_2) this.c;
                // One popup-showing value is both passed to t and kept in m, so the two stay
                // consistent.
                boolean performedOperation = endIconDelegate.h.isPopupShowing();
                endIconDelegate.t(performedOperation);
                endIconDelegate.m = performedOperation;
                return;
            case 8:
                DebuggerWarning debuggerWarning = (DebuggerWarning) this.c;
                debuggerWarning.getClass();
                // Toast needs a Looper on the calling thread, and prepare throws if that thread
                // already has one, so this kind must run on a thread without a looper.
                Looper.prepare();
                Context context = debuggerWarning.context;
                try {
                    Toast.makeText(context, "Warning: Acra may behave differently with a debugger attached", 1).show();
                } catch (RuntimeException e) {
                    CrashLog log = ACRA.log;
                    String sender = ACRA.LOG_TAG;
                    ((AndroidLogger) log).getClass();
                    // A failed toast is only logged, and the loop is still entered.
                    Log.w(sender, "Could not send crash Toast", e);
                }
                // loop blocks this thread until its looper is quit, so run does not return before
                // then.
                Looper.loop();
                return;
            default:
                DecoderRequest decoderRequest = (DecoderRequest) this.c;
                String tag = DecoderRequest.TAG;
                Intrinsics.checkNotNullParameter(decoderRequest, "this$0");
                String logTag = DecoderRequest.TAG;
                Intrinsics.checkNotNullParameter(logTag, "tag");
                // The debug line is written only when the tag is loggable at level 3, which is
                // Log.DEBUG.
                if (Log.isLoggable(logTag, 3)) {
                    Log.d(logTag, "decoding timeout");
                }
                DecoderListener audioListener = decoderRequest.listener;
                // A timeout is reported as an error to the listener only when one is attached.
                if (audioListener != null) {
                    audioListener.onError();
                    return;
                }
                return;
        }
    }
}
