package status

/**
 * A full-screen status: title, emoji picture, message and one button per action. The second set
 * of names is how the status screen reads them.
 */
data class StatusDialogState(
    val title: Int,
    val emojiRes: Int,
    val text: Int,
    val buttons: List<StatusDialogButton>?,
) {
    val image: Int get() = emojiRes
    val message: Int get() = text
    val actions: List<StatusDialogButton>? get() = buttons
}
