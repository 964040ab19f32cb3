package cards

import app.domain.Occurrence2

// Content type for the card row: every item shares the default (null) type.
class ItemTypeLambda(private val items: List<Occurrence2>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the value is unused.
        items[index]
        return null
    }
}
