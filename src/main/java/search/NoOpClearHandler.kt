/*
 * Accepts a String and discards it, so invoking it has no effect.
 */
package search

internal object NoOpClearHandler: (String) -> Unit {
    override fun invoke(p1: String) {

    }

}
