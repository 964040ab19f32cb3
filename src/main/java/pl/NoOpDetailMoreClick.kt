/*
 * Does nothing when invoked; serves as the empty-state detail preview's onMoreClick.
 */
package pl

internal class NoOpDetailMoreClick : () -> Unit {
    override fun invoke() = Unit
}
