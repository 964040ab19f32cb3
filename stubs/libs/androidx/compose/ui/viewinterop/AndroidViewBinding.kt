// Stand-in for androidx.compose.ui:ui-viewbinding (not served): AndroidViewBinding, which shows a
// view binding's root inside a composition, on top of AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding once with [factory] and runs [update] on it at each recomposition. Inside a
 * fragment's view the fragment's layout inflater is used, so FragmentContainerViews of the layout
 * get their fragments as child fragments of that fragment; those fragments are removed when the
 * binding leaves the composition, so the layout can be inflated again.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val localView = LocalView.current
    val parentFragment = remember(localView) {
        try {
            localView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }
    }
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            holder[0] = binding
            binding.root
        },
        modifier = modifier,
        onRelease = { root ->
            val fragmentManager = parentFragment?.childFragmentManager
                ?: (root.context as? FragmentActivity)?.supportFragmentManager
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                containerViews(root).forEach { container ->
                    fragmentManager.findFragmentById(container.id)?.let {
                        fragmentManager.beginTransaction().remove(it).commitNow()
                    }
                }
            }
        },
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        },
    )
}

private fun containerViews(view: View): List<FragmentContainerView> = when (view) {
    is FragmentContainerView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { containerViews(view.getChildAt(it)) }
    else -> emptyList()
}
