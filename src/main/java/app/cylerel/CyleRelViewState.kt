/*
 * Names DetailResult, the program page's loaded detail, in this package.
 */
package app.cylerel

typealias CyleRelViewState = pl.zalsavan.stream.presentation.ui.cu.DetailResult
