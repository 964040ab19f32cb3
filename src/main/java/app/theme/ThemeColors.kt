package app.theme

import androidx.compose.ui.unit.Dp

/**
 * One set of the app's layout dimensions (ResponsiveDimensions holds the three the theme picks
 * from). tabWidthBrowse and screenRatio are plain ratios, the rest are dp.
 */
data class ThemeColors(
    val dashboardCards: Dp,
    val backCardSize: Dp,
    val posterHeight: Dp,
    val actorImageSize: Dp,
    val actorImageWidth: Dp,
    val playButtonSize: Dp,
    val episodeCardWidth: Dp,
    val episodeCardHeight: Dp,
    val recentPostersHeight: Dp,
    val episodesHeight: Dp,
    val userProfileWidth: Dp,
    val userProfileHeight: Dp,
    val appIconHeight: Dp,
    val appIconWidth: Dp,
    val purchaseButtonWidth: Dp,
    val purchaseButtonHeight: Dp,
    val numberIconSize: Dp,
    val tabHeightVideo: Dp,
    val tabWidthVideo: Dp,
    val tabHeightBrowse: Dp,
    val tabWidthBrowse: Float,
    val itemPadding: Dp,
    val tabTrailPadding: Dp,
    val tabBrowsePadding: Dp,
    val tabSeasonPadding: Dp,
    val tabPeoplePadding: Dp,
    val tabOccurrencesPadding: Dp,
    val screenRatio: Float,
    val contentWidth: Dp,
    val formWidth: Dp,
    val contentMaxWidth: Dp,
)
