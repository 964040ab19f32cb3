package pl.zalsavan.stream.presentation.ui.auth.login

import d0.v0_2
import x0.i_2

/**
 * Ignores its receiver. Every call passes the fixed value 6 to controller.j.
 */
internal class ClearFieldsCallback(private val controller: i_2) : Function1<v0_2, Unit> {
    override fun invoke(receiver: v0_2) {
        controller.j(6)
    }
}
