package pl.zalsavan.stream.presentation.ui.cu

/** An event for the program page: the share link to open in the system chooser. */
typealias CuEvent = String
