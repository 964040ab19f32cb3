package analytics.events

import app.analytics.event.VideoEvent
import app.domain.Occurrence2
import app.domain.OccurrenceDetail2

/**
 * This event should be sent, when an user adds a movie to favourites
 */
class AddToFavouritesEvent : VideoEvent {

    /**
     * This event should be sent, when an user adds a movie to favourites
     */
    constructor(occurrence: Occurrence2) : super("add_to_favourites", occurrence)

    /**
     * This event should be sent, when an user adds a movie to favourites
     */
    constructor(occurrenceDetail: OccurrenceDetail2?) : super("add_to_favourites", occurrenceDetail)

}
