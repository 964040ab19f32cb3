package ui.actionmode

/** The text selection menu's items; each one's id is also its place in the menu. */
enum class SelectionMenuItem(val id: Int) {
    Copy(0), Paste(1), Cut(2), SelectAll(3);

    val order: Int get() = id
}
