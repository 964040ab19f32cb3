/*
 * Loads a drawable by resource id, trying the native loader first and falling back to the
 * framework lookup. A shared volatile flag switches the native path off for all later calls once
 * its class is found missing.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import e.NativeDrawableLoader;

import i.ThemedContext;

import v2.ResourceHolder;

import x2.ResourceLoader;

public final class DrawableLoader {
    /**
     * Volatile, so a disable made on one thread is seen by every later caller; nothing here sets
     * it back to true.
     */
    public static volatile boolean nativeEnabled = true;

    public static Drawable getDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        try {
            if (nativeEnabled) {
                // A supplied theme is applied by wrapping the target context; without one, the
                // target context is passed as is.
                return NativeDrawableLoader.getDrawable(theme != null ? new ThemedContext(targetContext, theme) : targetContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            // The native class is absent at runtime, so this call and all later ones use the
            // framework lookup below.
            nativeEnabled = false;
        } catch (IllegalStateException e) {
            // Only a target in another package gets the shared-holder fallback; a same-package
            // failure is rethrown.
            if (!context.getPackageName().equals(targetContext.getPackageName())) {
                Object lock = ResourceHolder.lock;
                return ResourceHolder.Shared.getDrawable(targetContext, resId);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
        }
        // Fall back to the framework resource lookup
        Resources.Theme themeToUse = theme == null ? targetContext.getTheme() : theme;
        Resources resources = targetContext.getResources();
        ThreadLocal<TypedValue> typedValueCache = ResourceLoader.typedValueCache;
        return ResourceLoader.Drawables.getDrawable(resources, resId, themeToUse);
    }
}
