package screen

import pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState

/**
 * What MainActivity reads from each screen: its analytics name and id, its Gemius audience
 * section (null: not tracked), its system-bar strategy and the bottom bar section it belongs to.
 */
interface ScreenFragment {
    val screenName: String?
    val screenId: String
    val audienceSection: String?
    val statusBarStrategy: StatusBarStrategy
    val section: NavigationState
}
