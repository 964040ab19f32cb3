/*
 * Adapts a function returning j1_2 into a Unit action by calling it and discarding the result.
 */
package pl.zalsavan.stream.presentation.ui.live

import qh.j1_2

private class DispatchAction(
    private val action: () -> j1_2,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
