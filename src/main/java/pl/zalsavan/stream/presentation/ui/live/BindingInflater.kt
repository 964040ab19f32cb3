/*
 * Holds the binding class's inflate function as a lambda taking an inflater, an optional parent
 * and an attach flag.
 */
package pl.zalsavan.stream.presentation.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.VNestedLiveFragmentBinding

private val BindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VNestedLiveFragmentBinding =
    VNestedLiveFragmentBinding::inflate
