/*
 * Declares the lower bound and inclusive upper bound shared by the range types.
 */
package app.range

interface RangeBounds<T: Comparable<T>> {
    val start: T
    val endInclusive: T
}
