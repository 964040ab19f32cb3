/*
 * Derives emptiness from start and endInclusive through an overridable ordering check.
 */
package app.range

interface ComparableRange<T : Comparable<T>> : RangeBounds<T> {

    fun lessThanOrEqual(a: T, b: T) = a <= b

    fun isEmpty(): Boolean = !lessThanOrEqual(start, endInclusive)
}
