/*
 * Gives DetailUiState, the program page's state, a second name here.
 */
package app.cylerel

typealias CyleRelUiState = DetailUiState
