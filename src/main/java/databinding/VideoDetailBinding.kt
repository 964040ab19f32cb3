/*
 * Exposes pl.zalsavan.stream.databinding.VideoDetailBinding in package databinding under the same
 * name.
 */
package databinding

typealias VideoDetailBinding = pl.zalsavan.stream.databinding.VideoDetailBinding
