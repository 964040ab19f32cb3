/*
 * Delivers an activity result that was computed synchronously, without launching anything, by
 * looking up the registry key bound to the request code.
 */
package androidx.activity;

import app.activity.contract.ActivityResultContract;

public final class h_2 implements Runnable {
    public final int b;
    public final ComponentActivity$b d;
    public final ActivityResultContract.SynchronousResult c;

    public h_2(ComponentActivity$b registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.d = registry;
        this.b = requestCode;
        this.c = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object outputValue = this.c.value;
        androidx.activity.result.f_2 registry = this.d;
        // An unknown request code maps to no key, and then nothing is delivered or stored.
        String key = (String) registry.b.get(this.b);
        if (key != null) {
            androidx.activity.result.f_2.a_2 callbackAndContract = (androidx.activity.result.f_2.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.a_2 activityResultCallback = callbackAndContract.a;
                if (activityResultCallback != null) {
                    // remove both tests and clears the pending mark, so a second delivery for the
                    // same key is dropped; when the key was not marked, the value is neither
                    // delivered nor stored.
                    if (registry.e.remove(key)) {
                        activityResultCallback.a(outputValue);
                        return;
                    }
                    return;
                }
            }
            // With no callback, the key leaves h and the value is parked in g to be handed over
            // later.
            registry.h.remove(key);
            registry.g.put(key, outputValue);
        }
    }
}
