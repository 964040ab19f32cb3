package ui.actionmode

import android.view.Menu
import ui.actionmode.SelectionActionMenu.Companion.updateMenuItem

/** Menu.updateMenuItem, called with the menu as its first argument. */
fun SelectionActionMenu.updateMenuItem(menu: Menu, item: SelectionMenuItem, action: (() -> Unit)?) =
    menu.updateMenuItem(item, action)
