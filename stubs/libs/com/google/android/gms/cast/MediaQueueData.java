/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast;

/** A queue of items for a Cast load; the app sends none. */
public class MediaQueueData {
}
