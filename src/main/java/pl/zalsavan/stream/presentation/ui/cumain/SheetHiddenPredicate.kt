package pl.zalsavan.stream.presentation.ui.cumain

import f0.e3_2
import f0.b
import f0.f3_2
import kotlin.jvm.internal.Lambda

// True when the sheet is not expanding and has settled in the hidden state.
class SheetHiddenPredicate(
    val drawerState: e3_2,
) : Lambda<Boolean>(0),
    Function0<Boolean> {
    override fun invoke(): Boolean =
        drawerState.targetValue != f3_2.Expanded &&
            drawerState.b() == f3_2.Hidden
}
