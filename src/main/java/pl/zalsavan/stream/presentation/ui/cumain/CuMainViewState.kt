/*
 * Lets the screen name CuMainViewModel's nested view state type without qualifying it.
 */
package pl.zalsavan.stream.presentation.ui.cumain

typealias CuMainViewState = CuMainViewModel.CuMainViewState
