/*
 * String callback that ignores its input, so calling it changes nothing.
 */
package search

internal object NoOpSubmitHandler : (String) -> Unit {
    override fun invoke(p1: String) {

    }

}
