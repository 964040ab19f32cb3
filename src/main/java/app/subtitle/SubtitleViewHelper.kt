/*
 * Applies the system caption settings to an ExoPlayer SubtitleView. The captioning manager comes
 * from the view's context, and the listener reapplies styling through updateSubtitleView on
 * enable, font-scale and user-style changes, once the listener has been added to
 * captioningManager.
 */
package app.subtitle

import android.util.Log
import android.view.accessibility.CaptioningManager
import androidx.core.content.getSystemService
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import java.util.Locale

class SubtitleViewHelper(val subtitleView: SubtitleView?) {

    /**
     * Null if the view or the service is missing, which sends updateSubtitleView to its default
     * branch.
     */
    val captioningManager =
        subtitleView?.context?.getSystemService<CaptioningManager>()

    val captioningListener = object : CaptioningManager.CaptioningChangeListener() {
        override fun onEnabledChanged(enabled: Boolean) {
            super.onEnabledChanged(enabled)
            Log.d("SubtitleViewHelper", "onEnabledChanged")
            updateSubtitleView()
        }

        override fun onFontScaleChanged(fontScale: Float) {
            super.onFontScaleChanged(fontScale)
            Log.d("SubtitleViewHelper", "onFontScaleChanged")
            updateSubtitleView()
        }

        // Locale changes are only logged.
        override fun onLocaleChanged(locale: Locale?) {
            super.onLocaleChanged(locale)
            Log.d("SubtitleViewHelper", "onLocaleChanged")
        }

        override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
            super.onUserStyleChanged(userStyle)
            Log.d("SubtitleViewHelper", "onUserStyleChanged")
            updateSubtitleView()
        }
    }

    fun updateSubtitleView() {
        Log.d("SubtitleViewHelper", "setupSubtitleView")
        subtitleView?.apply {
            // With captioning on, the user's system style and text size override embedded styles;
            // otherwise embedded styles and font sizes apply over the default style.
            if (captioningManager?.isEnabled == true) {
                setApplyEmbeddedStyles(false)
                setUserDefaultStyle()
                setUserDefaultTextSize()
            } else {
                setStyle(CaptionStyleCompat.DEFAULT)
                setApplyEmbeddedStyles(true)
                setApplyEmbeddedFontSizes(true)
            }
        }
    }
}
