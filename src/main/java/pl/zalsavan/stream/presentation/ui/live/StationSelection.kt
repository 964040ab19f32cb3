/*
 * Lets code refer to LiveTvSelection, the guide's selection type, as StationSelection.
 */
package pl.zalsavan.stream.presentation.ui.live

typealias StationSelection = LiveTvSelection
