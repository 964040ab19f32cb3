package cylerel

/** The program page state, destructured by the screen into detail, menu item and favourite ids. */
typealias CyleRelViewState = app.cylerel.DetailUiState
