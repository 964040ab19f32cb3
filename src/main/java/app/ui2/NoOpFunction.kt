/*
 * Holds a shared, empty callback for slots that need a handler.
 */
package app.ui2

val noOpFunction: () -> Unit = {}
