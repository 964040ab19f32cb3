package app.theme

/**
 * The fill of the play button, the accent blue.
 */
val PlayButtonColor = PaletteColors.colorSteel
