/*
 * No-op singleton callback, passed to the play-from-beginning sheet preview.
 */
package ui.actions

object EmptyPlayFromBeginningAction : () -> Unit {
    override fun invoke() {}

}
