package pl.zalsavan.stream.presentation.ui.cu

import app.detail.ProgramDetail

/** A loaded program page: the detail with one pager tab per detail tab. */
data class DetailResult(
    val detail: ProgramDetail,
    val tabs: List<CuTab>,
)

/** The detail under the name the program page reads it by. */
val DetailResult.occurrence: ProgramDetail get() = detail
