/*
 * Query type carried by OccurrenceListTab, with three fixed values.
 */
package tabs

enum class SearchScope {
    ProgramTv, Search, SearchByPeople
}
