/*
 * Yields values from first toward last by step in either direction and stops after the value equal
 * to last.
 */
package app.range

class IntProgressionIterator(
    first: Int,
    last: Int,
    val step: Int
) : IntIterator() {
    val last: Int = last
    /**
     * A step that points away from last gives an empty iteration; for example, first 5, last 1,
     * step 1.
     */
    var hasRemaining: Boolean = if (step > 0) first <= this.last else first >= this.last
    var next: Int = if (hasRemaining) first else this.last

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return value
    }
}
