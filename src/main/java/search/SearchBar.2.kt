package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.zalsavan.stream.R
import theme.LocalAppColors

/**
 * With the default onTextChange, tapping the clear icon has no effect.
 */
@Composable
internal fun SearchBar(
    searchHint: String,
    showClearIcon: Boolean = false,
    onClick: (String) -> Unit,
    onTextChange: (String) -> Unit = SearchBarNoOpHandler.instance,
) {
  // The whole bar is clickable and reports the displayed hint, not typed text.
  Box(modifier = Modifier.clickable { onClick(searchHint) }) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
          painter = painterResource(id = R.drawable.ic_clock),
          contentDescription = stringResource(id = R.string.ic_clock),
          modifier = Modifier.padding(8.dp),
          tint = LocalAppColors.current.icon
      )
      // weight(1f) gives the text all space left between the icons, cut to one ellipsized line.
      Text(
          text = searchHint,
          modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.h2
      )
      // The 36dp spacer matches the button width, so the text keeps the same width either way.
      if (showClearIcon) {
        // Reports the displayed hint, not an empty string.
        IconButton(onClick = { onTextChange(searchHint) }, modifier = Modifier.width(36.dp)) {
          Icon(imageVector = DeleteIcons.deleteIcon, contentDescription = null)
        }
      } else {
        Box(modifier = Modifier.width(36.dp))
      }
    }
  }
}
