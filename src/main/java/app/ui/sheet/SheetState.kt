/*
 * Lets sheet code use the Material modal bottom sheet state as SheetState.
 */
package app.ui.sheet

typealias SheetState = androidx.compose.material.ModalBottomSheetState
