/*
 * A shared click callback whose invocation does nothing at all.
 */
package app.ui2

internal object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
