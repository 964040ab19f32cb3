/*
 * Reads items[index], which throws when the index is out of range, then always returns null.
 */
package app.ui.dialog

class ListItemLookup(private val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
