package promo

import app.fonts.j_2
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.cast.i0_2
import app.broadcast.ui.ContentItemViews
import domain.Occurrence
import x.q1_2
import y.e_2

@Composable
fun PromoList(
    promoted: List<Occurrence>,
    activeIndex: Int,
    columnWidth: Int,
    onItemClicked: (Occurrence) -> Unit,
    onMenuClicked: (Occurrence) -> Unit,
) {
    val lazyListState = j_2.d()
    e_2.a(q1_2.e(u0.f_2.a_2.b), lazyListState) {
        a(promoted.size, null, PromoListKeyFactory(promoted)) { index ->
            val item = promoted[index]
            // Example: first visible index 3 scrolled 500 selects item 4; scrolled 100 selects
            // item 3.
            val firstVisibleIndex = lazyListState.g()
            val firstVisibleOffset = lazyListState.h()

            // Selected while first visible and scrolled less than 400,
            // or when next after a first item scrolled more than 400.
            val callSelectedItem =
                (firstVisibleIndex == index && firstVisibleOffset < 400) ||
                    (index == firstVisibleIndex + 1 && firstVisibleOffset > 400)

            // Integer division happens before the float conversion: a columnWidth of 1000 or 1003
            // both give 250f.
            val normWidth = if (index == i0_2.B(promoted)) {
                (columnWidth / 4).toFloat()
            } else {
                8f
            }

            ContentItemViews.ContentItemCard(
                item = item,
                activeIndex = activeIndex,
                callSelectedItem = callSelectedItem,
                normWidth = normWidth,
                onItemClicked = onItemClicked,
                onMenuClicked = onMenuClicked,
            )
        }

        b(null, null, PromoComposables.itemContentLambda)
    }
}
