/*
 * Discards the String it receives; its invoke body is empty.
 */
package search

internal object NoOpTextHandler : (String) -> Unit {
    override fun invoke(p1: String) {

    }

}
