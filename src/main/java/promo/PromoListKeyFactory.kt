package promo

import domain.Occurrence

internal class PromoListKeyFactory(private val items: List<Occurrence>) : Function1<Int, Any?> {

    /**
     * Index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        // Every item shares the same content type.
        items[index]
        return null
    }
}
