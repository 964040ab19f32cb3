/*
 * PagingSource here is androidx.paging.PagingSource, with key and value types unchanged.
 */
package paging

typealias PagingSource<Key, Value> = androidx.paging.PagingSource<Key, Value>
