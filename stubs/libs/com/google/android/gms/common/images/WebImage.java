/* Stand-in for Google Cast (play-services-cast-framework), which is not served: no Cast device is ever found. */
package com.google.android.gms.common.images;

import android.net.Uri;

/** An image by URL, as the Cast metadata carries it. */
public class WebImage {
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
