/*
 * No-op singleton callback, passed as the click action in preview composables.
 */
package ui.actions

object EmptyLiveAction : () -> Unit {

    override fun invoke() {
    }

}
