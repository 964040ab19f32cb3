/*
 * Gives the player a FrameLayout as its ad view container and reports no overlay views on top of
 * it.
 */
package app.playback

import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

class AdOverlayProvider(context: Context) : AdViewProvider {
    val frameLayout = FrameLayout(context)
    override fun getAdOverlayInfos(): List<AdOverlayInfo> = ArrayList()

    override fun getAdViewGroup(): ViewGroup = frameLayout
}
