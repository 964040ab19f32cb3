/*
 * One URL query parameter, held as a key and value pair of strings.
 */
package tabs

data class UrlParam(
    val key: String,
    val value: String
)
