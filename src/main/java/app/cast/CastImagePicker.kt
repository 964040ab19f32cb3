/*
 * Chooses the image the Cast framework shows for media. For hint type 4 it returns a fixed logo
 * URL chosen by the current screen orientation. For type 3 it returns no image. Any other type
 * falls back to the framework's default choice.
 */
package app.cast

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class CastImagePicker(
    private val context: Context
) : ImagePicker() {

    override fun onPickImage(media: MediaMetadata, imageHints: ImageHints): WebImage? {
        when (imageHints.type) {
            4 -> {
                // Read on every call, so after a rotation the next pick uses the new orientation.
                val orientation = context.resources.configuration.orientation
                return WebImage(
                    Uri.parse(
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                            "https://static.example/images/chromecast/logo_horizontal.png"
                        else
                            "https://static.example/images/chromecast/logo_vertical.png"
                    )
                )
            }
            3 -> return null
        }
        return super.onPickImage(media, imageHints)
    }
}
