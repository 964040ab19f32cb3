package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.domain.ContentTag
import app.domain.Occurrence2
import app.domain.OccurrenceAttribute
import app.domain.OccurrenceType
import java.util.Date

/*
 * The occurrence's fields under the names the favourites files read them by.
 */

/** The occurrence id. */
internal val Occurrence2.chipId: String get() = id

/** The occurrence type, which the share link carries. */
internal val Occurrence2.slug: OccurrenceType get() = type

/** The title. */
internal val Occurrence2.categoryTitle: String? get() = title

/** The start of the broadcast. */
internal val Occurrence2.enabledAt: Date get() = dateStart

/** The end of the broadcast. */
internal val Occurrence2.disabledAt: Date get() = dateEnd

/** Whether the occurrence can be played now. */
internal val Occurrence2.isPromoted: Boolean get() = isAvailableNow

/** The content warnings. */
internal val Occurrence2.tags: List<ContentTag> get() = contentTags

/** The attributes that switch playback off. */
internal val Occurrence2.data: List<OccurrenceAttribute> get() = akpaAttributes
