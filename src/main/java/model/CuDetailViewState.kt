/*
 * CuDetailViewState names DetailResult, the loaded program page, as one type.
 */
package model

typealias CuDetailViewState = pl.zalsavan.stream.presentation.ui.cu.DetailResult
