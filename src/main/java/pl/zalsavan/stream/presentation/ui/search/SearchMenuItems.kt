package pl.zalsavan.stream.presentation.ui.search

import app.domain.Occurrence2
import app.domain.People2

/** The menu's occurrence, under the name the search sheet reads it by. */
internal val SearchMenu.OccurrenceMenu.occurrence: Occurrence2 get() = data

/** The menu's person, under the name the search sheet reads it by. */
internal val SearchMenu.PeopleMenu.person: People2 get() = data
