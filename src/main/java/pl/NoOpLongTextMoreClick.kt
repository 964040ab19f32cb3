/*
 * Does nothing when invoked; serves as the long-text detail preview's onMoreClick.
 */
package pl

internal class NoOpLongTextMoreClick : () -> Unit {
    override fun invoke() = Unit
}
