/*
 * A closed float range in which all empty instances compare equal and share the hash -1.
 */
package app.range

class FloatRange(
    override val start: Float,
    override val endInclusive: Float
) : ComparableRange<Float> {
    override fun lessThanOrEqual(a: Float, b: Float): Boolean {
        return a <= b
    }

    override fun equals(other: Any?): Boolean {
        return other is FloatRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.toBits() + endInclusive.toBits()

    /**
     * A NaN bound makes start <= endInclusive false, so such a range counts as empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)
    override fun toString(): String = "$start..$endInclusive"
}
