/*
 * Wraps PeopleSearchSheet in a Column with 24 dp bottom padding, handing the given callback
 * through unchanged.
 */
package app.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.actions.PeopleSearchSheet

@Composable
fun SearchMoreAbout(onSearchMoreAbout: () -> Unit) {
    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        PeopleSearchSheet(onSearchMoreAbout)
    }
}
