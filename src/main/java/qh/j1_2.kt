package qh

/** Shrunk name of kotlinx.coroutines Job. */
typealias j1_2 = kotlinx.coroutines.Job
