/*
 * A settings row composable: a label that takes the spare width and a Material switch at the row's
 * end, both centred vertically, with 16 dp vertical padding.
 */
package switches

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A settings row: its label, and a switch showing [checked]. */
@Composable
fun SwitchItem(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width the switch leaves, so a long label wraps instead of
        // pushing the switch out.
        Text(text = text, modifier = Modifier.weight(1f))
        // The switch keeps no state. The caller must update checked from onCheckedChange.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
