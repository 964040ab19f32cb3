/*
 * Lists the values that the navigation buttons compare to choose their highlighting.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

enum class NavigationState {
    STREAM, CU, PROMO, SEARCH, NONE, INVISIBLE
}
