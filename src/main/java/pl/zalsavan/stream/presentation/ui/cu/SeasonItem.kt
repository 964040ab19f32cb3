/*
 * SeasonItem is another name for app.cylerel.SeasonTab, one type.
 */
package pl.zalsavan.stream.presentation.ui.cu

typealias SeasonItem = app.cylerel.SeasonTab
