/*
 * Declares callbacks for confirming or dismissing an action.
 */
package app.window

interface ActionCallback {
    fun onConfirm()
    fun onDismiss()
}
