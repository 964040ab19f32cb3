/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/** Supplies the Cast options (named in the manifest). */
public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
