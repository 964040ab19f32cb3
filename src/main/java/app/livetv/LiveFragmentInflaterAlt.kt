/*
 * Wraps VNestedLiveFragmentBinding.inflate as a three-argument function object, passing inflater,
 * parent and attach flag through unchanged for AndroidViewBinding.
 */
package app.livetv

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.zalsavan.stream.databinding.VNestedLiveFragmentBinding

internal object LiveFragmentInflaterAlt : (LayoutInflater, ViewGroup, Boolean) -> VNestedLiveFragmentBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean
    ) = VNestedLiveFragmentBinding.inflate(p1, p2, p3)
}
