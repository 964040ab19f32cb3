/*
 * String callback whose invoke ignores the given text entirely.
 */
package search

internal object NoOpQueryHandler : (String) -> Unit{
    override fun invoke(p1: String) {
    }


}
