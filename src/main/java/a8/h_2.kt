package a8

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/** accompanist-pager's PagerState under its shrunk name. */
@OptIn(ExperimentalPagerApi::class)
typealias h_2 = PagerState

/** animateScrollToPage(page, pageOffset). */
@OptIn(ExperimentalPagerApi::class)
suspend fun h_2.f(page: Int, pageOffset: Float) = animateScrollToPage(page, pageOffset)
