/*
 * Display type of PeopleListTab: a cast list or a creator list.
 */
package tabs

enum class PeopleDisplayType {
    LIST_CAST,
    LIST_CREATOR,
}
