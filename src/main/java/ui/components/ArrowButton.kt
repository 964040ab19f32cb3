/*
 * Draws a full-width gray row with a single-line label and a right-arrow icon, inside an
 * IconButton that runs onClick. The roundTop and roundBottom flags decide which corners get an 8dp
 * radius, so stacked rows can round only their outer corners.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.PaletteColors
import app.theme.StreamTheme
import pl.zalsavan.stream.R

@Composable
fun ArrowTextButton(
  text: String,
  roundTop: Boolean = false,
  roundBottom: Boolean = false,
  onClick: () -> Unit,
) {
  // For example, roundTop = true and roundBottom = false round both top corners by 8dp and leave
  // the bottom corners square.
  val roundTopDp = if (roundTop) 8.dp else 0.dp
  val roundBottomDp = if (roundBottom) 8.dp else 0.dp
  val shape = RoundedCornerShape(roundTopDp, roundTopDp, roundBottomDp, roundBottomDp)
  IconButton(
    onClick = onClick,
  ) {
    // The background is applied before the padding, so the gray fill covers the padded area around
    // the label and icon.
    Row(
      modifier = Modifier
        .background(PaletteColors.colorGray, shape)
        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
        .fillMaxWidth(),
    ) {
      // weight(1f) gives the text the space the icon leaves, so a long label ends in an ellipsis
      // instead of pushing the arrow out of the row.
      Text(
        text = text,
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .weight(1f)
          .padding(end = 8.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.body1,
      )
  
      Icon(
        painterResource(R.drawable.ic_arrow_right),
        "",
        modifier = Modifier.align(Alignment.CenterVertically),
        tint = StreamTheme.colors.surfaceColor,
      )
    }
  }
}
