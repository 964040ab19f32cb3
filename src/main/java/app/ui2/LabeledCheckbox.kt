/*
 * Shows a themed checkbox with its label to the right. While the error flag is set, the unchecked
 * box takes the indicator colour and an error line appears beneath it.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme

/**
 * A checkbox with its label ([content], or else [text]) beside it, and [errorText] below while
 * [isError] is true.
 */
@Composable
fun LabeledCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isError: Boolean,
    errorText: String,
    text: String? = null,
    content: (@Composable () -> Unit)? = null,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box is controlled: it shows checked and reports taps through onCheckedChange, so
            // it only changes once the caller passes a new checked value.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = StreamTheme.colors.accent,
                    uncheckedColor = if (isError) StreamTheme.colors.indicatorColor else StreamTheme.colors.surfaceColor(),
                ),
            )
            // A content slot takes precedence over text, and when both are null an empty label is
            // drawn.
            if (content != null) {
                content()
            } else {
                Text(text = text.orEmpty(), style = MaterialTheme.typography.body1)
            }
        }
        // The error line exists only while isError is true, so the Column grows by one line when
        // an error appears.
        if (isError) {
            // The 12dp start padding sets the message in from the Column's start edge.
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 12.dp),
                color = StreamTheme.colors.indicatorColor,
                style = MaterialTheme.typography.overline,
            )
        }
    }
}
