/*
 * An inclusive Int range with step 1 that exposes its progression's first and last as the
 * RangeBounds start and endInclusive.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    RangeBounds<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal regardless of their bounds; for example, 5..1 equals EMPTY
        // (1..0).
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * The hash is -1 for every empty range, keeping it consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last
    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY = IntRange(1, 0)
    }
}
