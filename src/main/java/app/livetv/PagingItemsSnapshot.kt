package app.livetv

import androidx.paging.ItemSnapshotList
import app.paging.PagingItems

/**
 * The items loaded so far and the placeholders around them.
 */
internal fun <T : Any> PagingItems<T>.snapshot(): ItemSnapshotList<T> = itemSnapshotList
