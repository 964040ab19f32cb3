/*
 * Base fragment supplying screen info: hidden navigation, no custom title, and captions AUTO on
 * tablets, OFF otherwise.
 */
package ui.base

import androidx.fragment.app.Fragment
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
import screen.CaptionsMode
import screen.ScreenInfo

abstract class AdaptiveBaseFragment : Fragment(), ScreenInfo {

    /**
     * Reads resources, so it only works while attached to a context.
     */
    final override val visibilityMode: CaptionsMode
        get() = if (resources.getBoolean(R.bool.isTablet)) CaptionsMode.AUTO else CaptionsMode.OFF

    final override val navigationVisibility: NavigationState
        get() = NavigationState.INVISIBLE

    override fun getCustomTitle(): String? {
        return null
    }
}
