package qh

/** Shrunk name of kotlinx.coroutines CoroutineScope. */
typealias d0_2 = kotlinx.coroutines.CoroutineScope
