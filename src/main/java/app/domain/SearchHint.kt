/*
 * A search hint's title together with an optional creation date.
 */
package app.domain

import java.util.Date

data class SearchHint(
    val title: String,
    val creationDate: Date?,
)
