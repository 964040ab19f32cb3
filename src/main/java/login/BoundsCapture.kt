package login

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

// Keeps the autofill node's bounding box in sync with the element's position.
@OptIn(ExperimentalComposeUiApi::class)
internal class BoundsCapture(
    private val state: AutofillNode,
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs after each global layout pass, so the stored box follows moves, measured in window
     * coordinates.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        state.boundingBox = coordinates.boundsInWindow()
    }
}
