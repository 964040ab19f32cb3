package analytics.events

import app.analytics.event.VideoEvent
import app.domain.Occurrence2

/**
 * This event should be sent, when an user picks a movie from a favourites collage.
 */
class FavouritesPickEvent(occurrence: Occurrence2?) : VideoEvent("favourites_pick", occurrence)
