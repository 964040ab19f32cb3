/*
 * Routes callbacks to one delegate whose expected type depends on the method called, with kind
 * choosing the branch in m(). It sets frame timing from a display refresh rate, forwards bundles
 * and success results, applies a transfer-then-clamp color function and notifies player listeners.
 * It also turns a registration response bundle into a token string or an IOException.
 */
package app.bootstrap;

import app.bootstrap.k_2;
import app.bootstrap.x_2;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import org.acra.collector.LogCatCollector;

import s8.d1_2;
import s8.h0_2;
import s8.t0_2;

public final class TaskDispatcher implements k_2, ra.o_2.a_2, sa.k_2.a_2.a_3, i3.d_2, ce.a_2, Continuation, zi.e_2,
        OnSuccessListener {
    public final int kind;
    public final Object delegate;

    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    public final void a(Display display) {
        sa.k_2 helper = (sa.k_2) delegate;
        if (display != null) {
            // Frame period in nanoseconds: at 60 Hz, j is 16,666,666 and k, 80 percent of it, is
            // 13,333,332. A rate of 0 divides to infinity, which the long cast turns into
            // Long.MAX_VALUE.
            helper.j = (long) (1.0E9d / ((double) display.getRefreshRate()));
            helper.k = (helper.j * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both fields get the same fixed value instead of a computed period.
        helper.j = -9223372036854775807L;
        helper.k = -9223372036854775807L;
    }

    @Override
    public final boolean apply_2(Object obj) {
        return LogCatCollector.a((String) delegate, (String) obj);
    }

    @Override
    public final void b(Bundle bundle) {
        ((ae.a_2) delegate).a.b(bundle);
    }

    @Override
    public final double f(double d) {
        x_2 colorSpace = (x_2) delegate;
        // Applies k's transfer first and passes the result to coerceIn with bounds e and f. The transfer
        // in OwnerCallbacks.f runs these in the opposite order.
        return kotlin.ranges.RangesKt.coerceIn(colorSpace.k.f(d), colorSpace.e, colorSpace.f);
    }

    @Override
    public final void m(Object obj) {
        switch (kind) {
            case 2:
                ((t0_2.b_2) obj).j0();
                return;
            case 3: {
                s8.x_2 player = (s8.x_2) delegate;
                ((t0_2.b_2) obj).r0(player.B);
                return;
            }
            case 4: {
                t8.x_2.a_2 event = (t8.x_2.a_2) delegate;
                ((t8.x_2) obj).B(event);
                return;
            }
            case 10: {
                h0_2 item = (h0_2) delegate;
                ((t0_2.b_2) obj).L(item, 2);
                return;
            }
            default: {
                lj.f_2 player = (lj.f_2) delegate;
                t0_2.b_2 listener = (t0_2.b_2) obj;
                d1_2 timeline = player.N();
                // An empty timeline, where p() is true, sends null; otherwise the c field of the
                // entry at player.y() is sent with 3, where the kind 10 branch passes 2.
                listener.L(timeline.p() ? null : timeline.m(player.y(), player.a).c, 3);
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        fh.l_2 callback = (fh.l_2) delegate;
        callback.m(obj);
    }

    @Override
    public final Object then(Task task) throws IOException {
        // getResult rethrows the task's IOException directly; a failure of any other type surfaces
        // as RuntimeExecutionException.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            // registration_id wins over unregistered, which wins over error; "RST" becomes
            // INSTANCE_ID_RESET, and any other error text becomes the exception message.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            // Reached only when the bundle has none of the three keys; a null bundle skips this
            // warning and throws the same SERVICE_NOT_AVAILABLE.
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
