/*
 * Adapts SelectionActionMenu to the platform ActionMode.Callback2 by forwarding each framework
 * callback to it; its contentRect tells a floating action mode which area to place its toolbar
 * around.
 */
package ui.actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class SelectionActionModeCallback(
    val callback: SelectionActionMenu
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onMenuItemSelected(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.onCreateMenu(mode, menu)
        // Returning true lets the action mode start even when no callbacks are set and the menu is
        // empty.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Runs for every ending of the mode, whether a handled click finished it or the framework
        // dismissed it.
        callback.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val bounds = callback.contentRect
        // A null outRect leaves nothing written; otherwise each float edge is truncated toward
        // zero.
        outRect?.set(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        with(callback) {
            // Returns false when either argument is null; otherwise it syncs all four entries and
            // reports true.
            if (mode != null && menu != null) {
                updateMenuItem(menu, SelectionMenuItem.Copy, onCopy)
                updateMenuItem(menu, SelectionMenuItem.Paste, onPaste)
                updateMenuItem(menu, SelectionMenuItem.Cut, onCut)
                updateMenuItem(menu, SelectionMenuItem.SelectAll, onSelectAll)
           } else {
               return false
            }
        }

        return true
    }
}
