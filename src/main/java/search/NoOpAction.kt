/*
 * Zero-argument callback whose invoke does nothing when called.
 */
package search

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
