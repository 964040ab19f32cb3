/*
 * Supplies the text for a detail menu built from an occurrence, an occurrence detail, or a person.
 * All three expose a title, subtitle, label and content tags. The occurrence variants take title
 * from the data's subtitle and subtitle from its title. The label describes future availability,
 * and is empty for people.
 */
package pl.zalsavan.stream.presentation.ui.cu

import app.window.DateFormats
import app.domain.BroadcastState
import app.domain.ContentTag
import domain.Occurrence
import domain.OccurrenceDetail
import domain.People

sealed class DetailMenuItem {

    abstract val title: String

    abstract val extraItems: List<ContentTag>

    abstract val subtitle: String

    abstract val label: String

    data class OccurrenceMenu(
        val data: Occurrence,
        val notAvailableTitle: String = "",
    ) : DetailMenuItem() {

        override val title: String
            get() = data.subtitle.orEmpty()

        override val extraItems: List<ContentTag>
            get() = data.contentTags

        override val subtitle: String
            get() = data.title.orEmpty()

        /**
         * Computed by OccurrenceTitleProvider on first read and then cached, so later changes to
         * data are not reflected.
         */
        override val label: String by lazy(OccurrenceTitleProvider(this))

        /**
         * Copied from data once, when the menu is created.
         */
        val occurrenceState: BroadcastState = data.state
    }

    data class DescriptionMenu(val data: OccurrenceDetail) : DetailMenuItem() {

        override val title: String
            get() = data.subtitle.orEmpty()

        override val extraItems: List<ContentTag>
            get() = data.contentTags

        override val subtitle: String by lazy { data.title.orEmpty() }

        /**
         * Lazy, so occurrenceState, declared below, is already set when this first runs; only a
         * FUTURE state gives a formatted availability date.
         */
        override val label: String by lazy {
            when (occurrenceState) {
                BroadcastState.FUTURE -> DateFormats.formatAvailability(data.dateStart)
                else -> ""
            }
        }
        /**
         * Worked out from the start and end dates rather than read from the data.
         */
        private val occurrenceState: BroadcastState =
            BroadcastState.fromDates(data.dateStart, data.dateEnd)
    }

    /**
     * People have no tags or label, so both are always empty.
     */
    data class PeopleMenu(val data: People) : DetailMenuItem() {

        override val title: String
            get() = data.description.orEmpty()

        override val extraItems: List<ContentTag>
            get() = emptyList()

        override val subtitle: String
            get() = data.name.orEmpty()

        override val label: String
            get() = ""
    }
}
