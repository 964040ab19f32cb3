/*
 * Adapts a ComponentActivity to a no-argument function, so that ComponentActivity.c for that
 * activity runs only when invoke is called.
 */
package androidx.activity;

import functional.Function0;

public final class c_2 implements Function0 {
    public final ComponentActivity b;

    public c_2(ComponentActivity componentActivity) {
        this.b = componentActivity;
    }

    @Override // functional.Function0
    public final Object invoke() {
        return ComponentActivity.c(this.b);
    }
}
