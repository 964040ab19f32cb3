/*
 * Bridges the platform OnBackInvokedCallback to a no-argument function: each back invocation calls
 * the held function once.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import functional.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class p_2 implements OnBackInvokedCallback {
    public final Function0 a;

    public p_2(Function0 function0) {
        this.a = function0;
    }

    @Override
    public final void onBackInvoked() {
        Function0 function0 = this.a;
        // Throws NullPointerException when no function was supplied, before anything is invoked.
        Intrinsics.checkNotNullParameter(function0, "$onBackInvoked");
        function0.invoke();
    }
}
