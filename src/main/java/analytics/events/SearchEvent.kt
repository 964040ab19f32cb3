package analytics.events

import app.analytics.event.Event2

/**
 * This event should be sent, when a user searches.
 * @param query the term that user searched for.
 */
class SearchEvent(query: String) : Event2("search") {
    val searchTerm: String = query

    /**
     * Only the search term is reported; base attributes are not merged in.
     */
    override fun getAttributes(): Map<String, Any?> = mapOf(
        "search_term" to searchTerm,
    )
}
