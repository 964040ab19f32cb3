/*
 * Holds three fixed sets of sizes, each built as a ThemeColors, which
 * StreamTheme.StreamThemeContent chooses between by window width and orientation and provides to
 * content through StreamTheme.dimensions. Most fields are dp values; tabWidthBrowse and
 * screenRatio are plain floats. The sets share field names, so code reading StreamTheme.dimensions
 * gets whichever set was chosen without knowing which.
 */
package app.theme

import androidx.compose.ui.unit.dp

object ResponsiveDimensions {
    /**
     * Chosen whenever the window width is Compact, in either orientation, and also the default
     * that StreamTheme.lightMaterialTheme yields when no provider is present. Here tabWidthBrowse
     * is 1.0F and tabPeoplePadding is 12.dp, where the two larger sets use 1.7777778F and 0.dp.
     */
    val compactDimensions = ThemeColors(
        dashboardCards = 80.dp,
        backCardSize = 80.dp,
        posterHeight = 200.dp,
        actorImageSize = 80.dp,
        actorImageWidth = 112.dp,
        playButtonSize = 64.dp,
        episodeCardWidth = 112.dp,
        episodeCardHeight = 64.dp,
        recentPostersHeight = 208.dp,
        episodesHeight = 117.dp,
        userProfileWidth = 96.dp,
        userProfileHeight = 54.dp,
        appIconHeight = 420.dp,
        appIconWidth = 380.dp,
        purchaseButtonWidth = 154.dp,
        purchaseButtonHeight = 64.dp,
        numberIconSize = 62.dp,
        tabHeightVideo = 20.dp,
        tabWidthVideo = 450.dp,
        tabHeightBrowse = 560.dp,
        tabWidthBrowse = 1.0F,
        itemPadding = 8.dp,
        tabTrailPadding = 12.dp,
        tabBrowsePadding = 12.dp,
        tabSeasonPadding = 12.dp,
        tabPeoplePadding = 12.dp,
        tabOccurrencesPadding = 12.dp,
        screenRatio = 1.7777778F,
        contentWidth = 320.dp,
        formWidth = 320.dp,
        contentMaxWidth = 600.dp,
    )


    /**
     * Chosen for a Medium or Expanded width when the orientation is not landscape, so a wide
     * window held in portrait still gets these sizes.
     */
    val mediumDimensions = ThemeColors(
        dashboardCards = 100.dp,
        backCardSize = 100.dp,
        posterHeight = 260.dp,
        actorImageSize = 100.dp,
        actorImageWidth = 281.dp,
        playButtonSize = 158.dp,
        episodeCardWidth = 218.dp,
        episodeCardHeight =158.dp,
        recentPostersHeight = 368.dp,
        episodesHeight = 207.dp,
        userProfileWidth =169.dp,
        userProfileHeight = 95.dp,
        appIconHeight = 840.dp,
        appIconWidth = 380.dp,
        purchaseButtonWidth = 308.dp,
        purchaseButtonHeight = 156.dp,
        numberIconSize = 62.dp,
        tabHeightVideo = 40.dp,
        tabWidthVideo = 600.dp,
        tabHeightBrowse = 560.dp,
        tabWidthBrowse = 1.7777778F,
        itemPadding = 30.dp,
        tabTrailPadding = 30.dp,
        tabBrowsePadding = 30.dp,
        tabSeasonPadding = 30.dp,
        tabPeoplePadding = 0.dp,
        tabOccurrencesPadding = 24.dp,
        screenRatio = 1.7777778F,
        contentWidth = 400.dp,
        formWidth = 400.dp,
        contentMaxWidth = 600.dp,
    )


    /**
     * Chosen for a Medium or Expanded width in landscape. It matches mediumDimensions in every
     * field but four: itemPadding 202.dp against 30.dp, tabOccurrencesPadding 15.dp against 24.dp,
     * screenRatio 2.33F against 1.7777778F, and contentMaxWidth 720.dp against 600.dp.
     */
    val expandedDimensions = ThemeColors(
        dashboardCards = 100.dp,
        backCardSize = 100.dp,
        posterHeight = 260.dp,
        actorImageSize = 100.dp,
        actorImageWidth = 281.dp,
        playButtonSize = 158.dp,
        episodeCardWidth = 218.dp,
        episodeCardHeight =158.dp,
        recentPostersHeight = 368.dp,
        episodesHeight = 207.dp,
        userProfileWidth =169.dp,
        userProfileHeight = 95.dp,
        appIconHeight = 840.dp,
        appIconWidth = 380.dp,
        purchaseButtonWidth = 308.dp,
        purchaseButtonHeight = 156.dp,
        numberIconSize = 62.dp,
        tabHeightVideo = 40.dp,
        tabWidthVideo = 600.dp,
        tabHeightBrowse = 560.dp,
        tabWidthBrowse = 1.7777778F,
        itemPadding = 202.dp,
        tabTrailPadding = 30.dp,
        tabBrowsePadding = 30.dp,
        tabSeasonPadding = 30.dp,
        tabPeoplePadding = 0.dp,
        tabOccurrencesPadding = 15.dp,
        screenRatio = 2.33F,
        contentWidth = 400.dp,
        formWidth = 400.dp,
        contentMaxWidth = 720.dp,

        )
}
