/*
 * Does nothing when invoked; serves as the creator preview's onMoreClick.
 */
package pl

internal class NoOpCreatorMoreClick : () -> Unit {
    override fun invoke() = Unit
}
