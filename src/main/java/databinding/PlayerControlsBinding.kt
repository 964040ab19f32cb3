/*
 * Exposes pl.zalsavan.stream.databinding.PlayerControlsBinding in package databinding under the
 * same name.
 */
package databinding

typealias PlayerControlsBinding = pl.zalsavan.stream.databinding.PlayerControlsBinding
