/*
 * Describes what a search starts from: a typed phrase, a person or nothing. displayQuery picks the
 * text to show and computes it once per instance, using the person's phrase rather than personId,
 * or an empty string.
 */
package pl.zalsavan.stream.presentation.ui.search

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class SearchMode : Parcelable {

    val displayQuery by lazy {
        when (this) {
            is SearchByQuery -> searchPhrase
            is SearchByPeople -> personSearchPhrase
            is EmptyQuery -> ""
        }
    }

    companion object

    @Keep
    @Parcelize
    data class SearchByQuery(val searchPhrase: String): SearchMode()

    @Keep
    @Parcelize
    data class SearchByPeople(val personId: String, val personSearchPhrase: String): SearchMode()

    @Keep
    @Parcelize
    object EmptyQuery: SearchMode()
}
