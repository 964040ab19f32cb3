package cylerel

/** A loaded program page: the detail with its tabs. */
typealias CyleRel = pl.zalsavan.stream.presentation.ui.cu.DetailResult
