/*
 * Makes e_2 another name for PercentCornerSize as this package sees it.
 */
package ui.shape

typealias e_2 = PercentCornerSize
