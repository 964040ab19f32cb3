/*
 * Does nothing when invoked; serves as the empty-state detail preview's onClick.
 */
package pl

internal class NoOpDetailClick : () -> Unit {
    override fun invoke() = Unit
}
