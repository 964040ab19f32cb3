/*
 * Hosts the notifications center as one Compose view and tells the screen host how to track and
 * lay it out: the analytics id comes from a delegate made by screenId(), the layout mode from a
 * tablet flag, and the bottom bar stays hidden.
 */
package pl.zalsavan.stream.presentation.ui.profile.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import analytics.screenId

import bottombar.BottomBarVisibility

import notifications.NotificationsCenterContent

import pl.zalsavan.stream.R
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

import screen.LayoutMode
import screen.Screen

class NotificationsCenterFragment : Fragment(), Screen {
    val screenIdDelegate: ScreenIdDelegate = screenId()
    private val _screenId: String by screenIdDelegate

    override val screenId: String
        get() = _screenId

    override val analyticsName: String
        get() = "notifications"

    /**
     * Read from resources on each access, so the fragment must be attached; isTablet true gives
     * AUTO, false gives OFF.
     */
    override val layoutMode: LayoutMode
        get() = if (resources.getBoolean(R.bool.isTablet)) LayoutMode.AUTO else LayoutMode.OFF

    override val bottomBarVisibility: BottomBarVisibility
        get() = BottomBarVisibility.INVISIBLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent(NotificationsCenterContent.content)
        }
    }
}
