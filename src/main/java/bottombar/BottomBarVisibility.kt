/*
 * Lets code use the bottom navigation's NavigationState as BottomBarVisibility.
 */
package bottombar

typealias BottomBarVisibility = pl.zalsavan.stream.presentation.components.bottom_navigation.NavigationState
