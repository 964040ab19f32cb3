/*
 * Holds one owner object that each callback casts to its own type, so an instance works only
 * through methods matching its owner; a mismatch throws ClassCastException. The callbacks recycle
 * a decoder buffer, mark cursor rows as out of retries, wire an analytics connector into a proxy,
 * apply a clamped transfer, notify a player listener and chain two fetch tasks.
 */
package app.bootstrap;

import app.bootstrap.k_2;
import app.bootstrap.x_2;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import s8.t0_2;

import w9.b0_2;

public final class OwnerCallbacks implements k_2, p8.b_2.a_2, o8.v_2.a_2, ra.o_2.a_2, b0_2.a_2, v8.h_2.a_2,
        ye.a_2.a_3, SuccessContinuation {
    public final Object owner;

    public OwnerCallbacks(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void a(v8.h_2 buffer) {
        fa.c_2 decoder = (fa.c_2) owner;
        fa.c_2.b_2 outputBuffer = (fa.c_2.b_2) buffer;
        // Resets the fields before returning the buffer to decoder.b, so the next taker sees b of
        // 0 and d null.
        outputBuffer.b = 0;
        outputBuffer.d = null;
        decoder.b.add(outputBuffer);
    }

    @Override
    public final Object apply(Object obj) {
        o8.v_2 store = (o8.v_2) owner;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            // Each remaining row yields an int from column 0 and a string from column 1; null is
            // returned after the last row.
            store.c(i, k8.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public final void c(ye.b_2 provider) {
        ae.a_2 proxy = (ae.a_2) owner;
        be.e_2 logger = be.e_2.b;
        logger.r("AnalyticsConnector now available.");
        vd.a_2 connector = (vd.a_2) provider.get();
        l0.d_2 eventLogger = new l0.d_2(connector);
        ae.b_2 listener = new ae.b_2();
        // Tries "clx" first and registers under "crash" only when that returns null; a null after
        // both reaches the final warning.
        vd.b_2 handle = connector.e("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.e("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.r("Registered Firebase Analytics listener.");
            z0.s_2 source = new z0.s_2(11);
            ce.c_2 blockingLogger = new ce.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Under proxy's lock, every handler queued in proxy.c is passed to source before
            // listener and proxy switch to the new source and logger, keeping these steps together
            // for any code that also locks proxy.
            synchronized (proxy) {
                for (de.a_2 handler : (ArrayList<de.a_2>) proxy.c) {
                    source.k(handler);
                }
                listener.b = source;
                listener.a = blockingLogger;
                proxy.b = source;
                proxy.a = blockingLogger;
            }
            return;
        }
        logger.N("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final double f(double d) {
        x_2 colorSpace = (x_2) owner;
        // Clamps before transferring: with e = 0, f = 1 and d = 1.3, m receives 1.
        double clamped = kotlin.ranges.RangesKt.coerceIn(d, colorSpace.e, colorSpace.f);
        return colorSpace.m.f(clamped);
    }

    @Override
    public final Object j() {
        return ((o8.c_2) owner).g();
    }

    @Override
    public final void m(Object obj) {
        s8.x_2 player = (s8.x_2) owner;
        ((t0_2.b_2) obj).m0(player.C);
    }

    @Override
    public final Task then(Object obj) {
        hf.b_2 remoteConfig = (hf.b_2) owner;
        Task<if_.e_2> firstTask = remoteConfig.d.b();
        Task<if_.e_2> secondTask = remoteConfig.e.b();
        // whenAllComplete finishes when both tasks end, successfully or not, and t8.b_2 receives
        // both tasks and runs on executor remoteConfig.c.
        Task allComplete = Tasks.whenAllComplete(firstTask, secondTask);
        t8.b_2 continuation = new t8.b_2(remoteConfig, firstTask, secondTask);
        return allComplete.continueWithTask(remoteConfig.c, continuation);
    }
}
