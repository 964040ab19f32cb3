/*
 * Zero-argument callback that returns immediately without any effect.
 */
package search

internal object NoOpRemoveHandler : () -> Unit {
    override fun invoke() {
    }

}
