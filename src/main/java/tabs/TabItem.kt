/*
 * A closed set of tab descriptions, each with a title: two list tabs built from URL query
 * parameters, plus a seasons tab that holds one parameter set per season.
 */
package tabs

sealed class TabItem(open val title: String) : Tab {

    data class OccurrenceListTab(
        override val title: String,
        val queryType: SearchScope,
        val tabParams: UrlTabParams,
    ) : TabItem(title), Tab, TabContent {

        /**
         * This prints the same text that a data class would generate for these three fields.
         */
        override fun toString(): String {
            return "OccurrenceListTab(title=$title, queryType=$queryType, tabParams=$tabParams)"
        }
    }


    data class PeopleListTab(
        override val title: String,
        val displayType: PeopleDisplayType,
        val queryType: SearchCategory,
        val tabParams: UrlTabParams,
    ) : TabItem(title), Tab, TabContent {
        override fun toString(): String {
            return "PeopleListTab(title=$title, displayType=$displayType, queryType=$queryType, tabParams=$tabParams)"
        }
    }

    /**
     * Unlike the two list tabs, SeasonsTab does not implement TabContent.
     */
    data class SeasonsTab(
        override val title: String,
        val seasonsTabParams: List<SeasonTabParams>
    ) : TabItem(title),
        Tab {

        override fun toString(): String {
            return "SeasonsTab(title=$title, seasonsTabParams=$seasonsTabParams)"
        }
    }

}
