/*
 * Query category carried by PeopleListTab: People or Search.
 */
package tabs

enum class SearchCategory {
    People,
    Search,
}
