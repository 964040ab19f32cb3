/*
 * Function1<String, Unit> whose invoke ignores its String and does nothing.
 */
package search

internal object NoOpStringHandler : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }

}
