package collections

import java.util.Collections

/** A read-only copy of this list: later changes to the source do not show, and the copy refuses writes. */
fun <T> List<T>.toUnmodifiableList(): List<T> = Collections.unmodifiableList(ArrayList(this))
