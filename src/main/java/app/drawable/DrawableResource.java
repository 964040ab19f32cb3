/*
 * Base cache resource holding one drawable. get hands out a fresh copy built from the drawable's
 * constant state when it has one, and b warms the underlying bitmap before the first draw.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.q2_2;

import n6.Initializable;
import n6.Resource;

import y6.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T t) {
        q2_2.w(t);
        this.drawable = t;
    }

    @Override // n6.Resource
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // With no constant state there is nothing to clone, so every caller shares this one
        // instance.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override // n6.Initializable
    public void b() {
        T t = this.drawable;
        // Drawables that are neither bitmaps nor GIFs need no preparation.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).b.a.l.prepareToDraw();
        }
    }
}
