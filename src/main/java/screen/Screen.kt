package screen

import bottombar.BottomBarVisibility
import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState

/**
 * The screen contract under the names some screens give it: analytics name, layout mode and
 * bottom bar visibility, read by MainActivity as a ScreenFragment. Such screens are no Gemius
 * audience section.
 */
interface Screen : ScreenFragment {
    val analyticsName: String
    val layoutMode: LayoutMode
    val bottomBarVisibility: BottomBarVisibility

    override val screenName: String? get() = analyticsName
    override val statusBarStrategy: StatusBarStrategy get() = layoutMode
    override val section: NavigationState get() = bottomBarVisibility
    override val audienceSection: String? get() = null
}
