/*
 * Supplies the Cast framework with this app's session settings. It builds notification options,
 * then media options that use them, then the top-level CastOptions that wrap the media options.
 * That is why the builders run in this order. The notification and the expanded controller both
 * open ChromecastExpandedControlsActivity.
 */
package pl.zalsavan.stream.presentation.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

import app.cast.CastImagePicker

import pl.zalsavan.stream.R

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(ChromecastExpandedControlsActivity::class.java.name)
            .build()
        // Artwork for the media notification and controller UI is chosen by CastImagePicker, which
        // is given the context.
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setImagePicker(CastImagePicker(context))
            .setExpandedControllerActivityClassName(ChromecastExpandedControlsActivity::class.java.name)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .setCastMediaOptions(mediaOptions)
            .setStopReceiverApplicationWhenEndingSession(false)
            .build()
    }

    /**
     * Returning null means no extra session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
