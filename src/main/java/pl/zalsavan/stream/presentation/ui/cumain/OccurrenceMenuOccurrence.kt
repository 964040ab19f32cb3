package pl.zalsavan.stream.presentation.ui.cumain

import app.domain.Occurrence2

/** The menu's occurrence under the name the screen reads it by. */
val CuMainViewModel.OccurrenceMenu.occurrence: Occurrence2 get() = data
