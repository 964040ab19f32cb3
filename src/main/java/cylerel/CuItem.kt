/*
 * Lets code in package cylerel use app.cylerel.SeasonTab as CuItem.
 */
package cylerel

typealias CuItem = app.cylerel.SeasonTab
