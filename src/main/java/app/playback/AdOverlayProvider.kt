package app.playback

import adview.AdViewHost
import adview.OverlayInfo
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

class AdOverlayProvider(context: Context) : AdViewHost {
    val frameLayout = FrameLayout(context)
    /**
     * Reports no overlay infos; each call returns a new empty list.
     */
    override fun getAdOverlayInfos(): List<OverlayInfo> = ArrayList()

    /**
     * Always the same FrameLayout created with this provider.
     */
    override fun getAdViewGroup(): ViewGroup = frameLayout
}
