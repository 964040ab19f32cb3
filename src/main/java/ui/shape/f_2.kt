/*
 * Makes f_2 another name for this package's RoundedCornerShape, which is Compose's foundation
 * RoundedCornerShape.
 */
package ui.shape

typealias f_2 = RoundedCornerShape
