/*
 * PagingState here is androidx.paging.PagingState, keeping both type parameters as given.
 */
package paging

typealias PagingState<Key, Value> = androidx.paging.PagingState<Key, Value>
