/*
 * Wraps screen content in a Material modal bottom sheet that takes the theme's background and
 * surface colours and stacks two caller-supplied parts inside it.
 */
package app.ui.header

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import app.theme.StreamTheme

object ModalBottomSheetHost {

    /**
     * [content] under a modal bottom sheet whose body is [topSheetContent] above
     * [bottomSheetContent].
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ModalBottomSheet(
        sheetShape: Shape,
        bottomSheetState: ModalBottomSheetState,
        topSheetContent: @Composable () -> Unit,
        bottomSheetContent: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // Whether the sheet shows depends only on bottomSheetState, so the caller opens and hides
        // it through that state.
        ModalBottomSheetLayout(
            sheetContent = {
                Column {
                    // The top part is emitted first, so the Column places it above the bottom
                    // part.
                    topSheetContent()
                    bottomSheetContent()
                }
            },
            sheetState = bottomSheetState,
            sheetShape = sheetShape,
            sheetBackgroundColor = StreamTheme.colors.background,
            sheetContentColor = StreamTheme.colors.surfaceColor(),
            content = content,
        )
    }
}
