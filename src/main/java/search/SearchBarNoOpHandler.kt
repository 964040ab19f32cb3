/*
 * Ignores any text it receives; the companion holds one reusable instance.
 */
package search

internal class SearchBarNoOpHandler : (String) -> Unit {
  override fun invoke(it: String) = Unit

  companion object {
    val instance: SearchBarNoOpHandler = SearchBarNoOpHandler()
  }
}
