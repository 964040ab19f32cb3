/*
 * No-op singleton callback, passed to the share sheet preview as action.
 */
package ui.actions

object EmptyShareAction : () -> Unit {

    override fun invoke() {
    }

}
