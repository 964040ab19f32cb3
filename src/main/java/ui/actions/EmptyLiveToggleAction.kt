/*
 * No-op singleton callback, used by the off-state live toggle preview.
 */
package ui.actions

object EmptyLiveToggleAction : () -> Unit {

    override fun invoke() {
    }

}
