/*
 * Tests whether an id is in occurrenceIds; a null list yields false instead of throwing.
 */
package pl.zalsavan.stream.presentation.ui.cu

class OccurrenceIdInListPredicate(
    val occurrenceIds: List<String>?
) : (String) -> Boolean {
    override fun invoke(occurrenceId: String): Boolean {
        return occurrenceIds?.contains(occurrenceId) ?: false
    }
}
