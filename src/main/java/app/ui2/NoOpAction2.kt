/*
 * Holds a shared, empty callback for slots that need an action.
 */
package app.ui2

val noOpAction2: () -> Unit = {}
