/*
 * Makes status.StatusDialogState usable as app.ui2.model.StatusDialogState.
 */
package app.ui2.model

typealias StatusDialogState = status.StatusDialogState
