/*
 * Supplies a saved-state Bundle from a source chosen by a kind code: kind 0 asks the held
 * ComponentActivity, and any other kind asks the held FragmentManager's W.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class d_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object b;

    public d_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // androidx.savedstate.a_2.b_2
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.a((ComponentActivity) this.b);
            default:
                return ((FragmentManager) this.b).W();
        }
    }
}
