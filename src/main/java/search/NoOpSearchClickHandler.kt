/*
 * Takes a String and does nothing; it fits any (String) -> Unit parameter.
 */
package search

internal object NoOpSearchClickHandler: (String) -> Unit {
    override fun invoke(p1: String) {
    }

}
