/*
 * Exposes pl.zalsavan.stream.databinding.VNestedLiveFragmentBinding in package databinding under
 * the same name.
 */
package databinding

typealias VNestedLiveFragmentBinding = pl.zalsavan.stream.databinding.VNestedLiveFragmentBinding
