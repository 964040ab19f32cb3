/*
 * Passes the three PreviewComponents program items, placeholder first, to scope.b; DefaultScaffold
 * in PreviewComponents uses this object as its list content.
 */
package app.broadcast.ui

import y.o0_2

object LazyColumnBuilder : (o0_2) -> Unit {
    public final override fun invoke(scope: o0_2): Unit {
        scope.b(null, null, PreviewComponents.PlaceholderItem)
        scope.b(null, null, PreviewComponents.TokioItem)
        scope.b(null, null, PreviewComponents.TokioAltItem)
        return
    }
}
