/*
 * Does nothing when invoked; serves as the long-text detail preview's onClick.
 */
package pl

internal class NoOpLongTextClick : () -> Unit {
    override fun invoke() = Unit
}
