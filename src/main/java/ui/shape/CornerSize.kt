/*
 * Lets this package name Compose's foundation CornerSize without its package.
 */
package ui.shape

typealias CornerSize = androidx.compose.foundation.shape.CornerSize
