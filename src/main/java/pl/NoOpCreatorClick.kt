/*
 * Does nothing when invoked; serves as the creator preview's onClick.
 */
package pl

internal class NoOpCreatorClick : () -> Unit {
    override fun invoke() = Unit
}
