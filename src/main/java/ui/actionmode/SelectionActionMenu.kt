/*
 * Holds the callbacks and bounds for a text-selection action mode and turns them into menu
 * entries. Creating the menu adds an entry for each callback that is set, a click dispatches by
 * item id and finishes the mode, and the companion helpers add or drop entries so a prepared menu
 * matches the callbacks currently set.
 */
package ui.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class SelectionActionMenu(val onDestroy : (() -> Unit)?) {

    /**
     * Kept in float coordinates; SelectionActionModeCallback truncates each edge to Int, so a left
     * edge of 10.7 becomes 10.
     */
    var contentRect: Rect = Rect.Zero

    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    fun onMenuItemSelected(mode : ActionMode?, item : MenuItem?): Boolean {
        // A null item throws here; an id that matches none of the four entries returns false
        // without finishing the mode.
        when(item!!.itemId) {
            SelectionMenuItem.Copy.id -> onCopy?.invoke()
            SelectionMenuItem.Paste.id -> onPaste?.invoke()
            SelectionMenuItem.Cut.id -> onCut?.invoke()
            SelectionMenuItem.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }

        // Closing the mode after any handled action also triggers onDestroyActionMode, which runs
        // onDestroy.
        mode?.finish()
        return true
    }

    fun onCreateMenu(mode: ActionMode?, menu: Menu?) {
        with(requireNotNull(menu)) {
            requireNotNull(mode)
            // Only callbacks set before creation get an entry; later changes are picked up only
            // when the mode is prepared again.
            if (onCopy != null) menu.addMenuItem(SelectionMenuItem.Copy)
            if (onPaste != null) menu.addMenuItem(SelectionMenuItem.Paste)
            if (onCut != null) menu.addMenuItem(SelectionMenuItem.Cut)
            if (onSelectAll != null) menu.addMenuItem(SelectionMenuItem.SelectAll)
        }
    }

    companion object {
        fun Menu.addMenuItem(item : SelectionMenuItem) {
            // All entries share group 0, and item.order sets their position; the title is the
            // platform's standard string for that action.
            add(0, item.id, item.order, when(item) {
                SelectionMenuItem.Copy -> android.R.string.copy
                SelectionMenuItem.Paste -> android.R.string.paste
                SelectionMenuItem.Cut -> android.R.string.cut
                SelectionMenuItem.SelectAll -> android.R.string.selectAll
            }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        // Adds or removes the item so that the menu matches whether an action is set.
        fun Menu.updateMenuItem(item : SelectionMenuItem, action : (() -> Unit)?) {
            // findItem yields null when the id is absent, so an existing entry is never added
            // twice.
            with(findItem(item.id)) {
                if (action != null && this == null) {
                    addMenuItem(item)
                } else if (action == null && this != null) {
                    removeItem(item.id)
                }
            }
        }
    }
}
