package carousel

/** The collapsing header's state, as the detail content reads it for its parallax. */
typealias LayoutMetrics = CollapseSheetEffect

/** How far the header is shifted up now (0 down to maxOffset). */
fun LayoutMetrics.height(): Float = currentOffset()
