/*
 * Turns an input into a cache resource by wrapping a non-null Drawable in a PlainDrawableResource.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import l6.DecodeOptions;
import l6.ResourceDecoder;

import n6.Resource;

public final class DrawableDecoder implements ResourceDecoder {
    @Override // l6.ResourceDecoder
    public final Resource decode(Object obj, int width, int height, DecodeOptions decodeOptions) {
        Drawable drawable = (Drawable) obj;
        // A null input gives a null resource instead of a wrapper.
        if (drawable != null) {
            return new PlainDrawableResource(drawable);
        }
        return null;
    }

    @Override // l6.ResourceDecoder
    public final boolean handles(Object obj, DecodeOptions decodeOptions) {
        Drawable drawable = (Drawable) obj;
        // Every input is accepted; a non-null input that is not a Drawable throws
        // ClassCastException at the cast above.
        return true;
    }
}
