/*
 * String callback with an empty body, so invoking it does nothing.
 */
package search

internal object NoOpValueHandler: (String) -> Unit {
    override fun invoke(p1: String) {
    }

}
