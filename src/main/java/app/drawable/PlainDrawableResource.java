/*
 * Resource for a Drawable of any class, sized by its intrinsic pixels, with nothing to release on
 * recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class PlainDrawableResource extends DrawableResource<Drawable> {
    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override // n6.Resource
    public final int getSize() {
        // Four bytes per pixel: 100x50 gives 20000. A -1 intrinsic width with height 20 gives -80,
        // which the floor raises to 1.
        return Math.max(1, ((Drawable) this.drawable).getIntrinsicWidth() * ((Drawable) this.drawable).getIntrinsicHeight() * 4);
    }

    @Override // n6.Resource
    public final Class<Drawable> getResourceClass() {
        return (Class) ((Drawable) this.drawable).getClass();
    }

    @Override // n6.Resource
    public final void recycle() {
    }
}
