/*
 * Wraps a tab's list of URL query parameters; toString labels the list urlQueryParamsTab.
 */
package tabs

data class UrlTabParams(
    val urlQueryParams: List<UrlParam>
) {
    override fun toString(): String {
        return "UrlTabParams(urlQueryParamsTab=$urlQueryParams)"
    }
}
