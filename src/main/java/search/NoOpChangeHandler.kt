/*
 * String callback that ignores its argument and does nothing.
 */
package search

internal object NoOpChangeHandler : (String) -> Unit {
    override fun invoke(p1: String) {
    }

}
