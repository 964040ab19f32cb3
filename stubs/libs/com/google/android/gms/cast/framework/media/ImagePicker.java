/* Stand-in for Google Cast (play-services-cast-framework), which is not served; the receiver is a plain stand-in. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

/** Picks the image shown for a media item: by default the first one of its metadata. */
public class ImagePicker {
    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
        if (mediaMetadata == null || mediaMetadata.getImages().isEmpty()) return null;
        return mediaMetadata.getImages().get(0);
    }
}
