/*
 * Lets this package refer to androidx's ViewBindings helper as ViewLookup.
 */
package views

typealias ViewLookup = androidx.viewbinding.ViewBindings
