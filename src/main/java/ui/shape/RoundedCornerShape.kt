/*
 * Lets this package name Compose's foundation RoundedCornerShape without its package.
 */
package ui.shape

typealias RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape
