/*
 * Reports a failed IntentSender launch as an ordinary activity result: an Intent with the
 * INTENT_SENDER_REQUEST action carries the SendIntentException as an extra.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class i_2 implements Runnable {
    public final IntentSender.SendIntentException c;
    public final int b;
    public final ComponentActivity$b d;

    public i_2(ComponentActivity$b registry, int requestCode, IntentSender.SendIntentException exception) {
        this.d = registry;
        this.b = requestCode;
        this.c = exception;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", c);
        // Result code 0 is Activity.RESULT_CANCELED, so the receiver treats the launch as
        // cancelled.
        d.a(b, 0, intent);
    }
}
