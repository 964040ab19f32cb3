package cards

import app.domain.DomainBlock

// Content type for the block list: every item shares the default (null) type.
class ItemKeyLambda(private val items: List<DomainBlock>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, though the value is unused.
        items[index]
        return null
    }
}
