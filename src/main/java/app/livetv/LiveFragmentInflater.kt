/*
 * Adapts the generated VNestedLiveFragmentBinding.inflate into a function object, so
 * AndroidViewBinding can take it as its factory argument.
 */
package app.livetv

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.zalsavan.stream.databinding.VNestedLiveFragmentBinding

internal object LiveFragmentInflater : (LayoutInflater, ViewGroup, Boolean) -> VNestedLiveFragmentBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean
    ) = VNestedLiveFragmentBinding.inflate(p1, p2, p3)
}
