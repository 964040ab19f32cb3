package model

/** The program page state as the content reads it. */
typealias CuDetailConfig = app.cylerel.DetailUiState

/** The unavailable-stream dialog shows while the view model's flag is up (ShowLoader/HideLoader). */
val CuDetailConfig.isUnavailable: Boolean get() = isRefreshing
