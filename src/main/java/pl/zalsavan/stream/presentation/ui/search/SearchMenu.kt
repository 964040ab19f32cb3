/*
 * Models the two kinds of search result menu, occurrences and people, behind one set of title,
 * subtitle, tag list and label values.
 */
package pl.zalsavan.stream.presentation.ui.search

import app.domain.BroadcastState
import app.domain.ContentTag
import app.domain.Occurrence2
import app.domain.People2

sealed class SearchMenu {
    abstract val title: String
    abstract val items: List<ContentTag>
    abstract val subtitle: String
    abstract val label: String

    data class OccurrenceMenu(
        val data: Occurrence2,
        val notAvailableTitle: String,
    ) : SearchMenu() {
        /**
         * Read once, at construction, from data.state.
         */
        val broadcastState: BroadcastState = data.state

        /**
         * Computed on first read and then cached for this instance.
         */
        override val label: String by lazy { ItemSubtitleProvider(this).invoke() }

        /**
         * Title reads data.subtitle, while subtitle below reads data.title and turns a null title
         * into an empty string.
         */
        override val title: String
            get() = data.subtitle

        override val items: List<ContentTag>
            get() = data.contentTags

        override val subtitle: String
            get() = data.title.orEmpty()
    }

    data class PeopleMenu(
        val data: People2,
    ) : SearchMenu() {
        /**
         * A null description or name becomes an empty string, and people have no tags and no
         * label.
         */
        override val title: String
            get() = data.description.orEmpty()

        override val items: List<ContentTag>
            get() = emptyList()

        override val subtitle: String
            get() = data.name.orEmpty()

        override val label: String
            get() = ""
    }
}
