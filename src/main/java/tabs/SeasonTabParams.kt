/*
 * Pairs a season's name with the URL query parameters for its tab.
 */
package tabs

data class SeasonTabParams(
    val seasonName: String,
    val tabParams: UrlTabParams,
)
