package status

/** A button of a status screen: its label and what a click does. */
data class StatusDialogButton(
    val textRes: Int,
    val onClick: () -> Unit,
) {
    val label: Int get() = textRes
}
