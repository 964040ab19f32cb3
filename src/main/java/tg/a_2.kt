/*
 * Makes a_2<R> another name for kotlin.Function<R>.
 */
package tg

typealias a_2<R> = kotlin.Function<R>
