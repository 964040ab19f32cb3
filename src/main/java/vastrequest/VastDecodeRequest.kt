/*
 * Gives vast.Vast2, the VAST decode request, a second name in this package.
 */
package vastrequest

typealias VastDecodeRequest = vast.Vast2
