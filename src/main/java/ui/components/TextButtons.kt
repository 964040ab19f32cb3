/*
 * Two full-width clickable text rows that share a 16sp bold single-line label and 16dp vertical
 * padding. TextButtonWithColor centers its text and takes a color, while TextButtonPlain keeps the
 * text at the start and always draws it white.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextButtonWithColor(
  text: String,
  color: Color = Color.White,
  onClick: () -> Unit,
) {
  // clickable comes before padding, so the touch area takes in the padding as well as the text.
  Row(
    Modifier
      .clickable(onClick = onClick)
      .padding(vertical = 16.dp)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Center,
  ) {
    // textAlign only acts within the text's own bounds; the text is centered in the row by
    // Arrangement.Center.
    Text(
      text,
      modifier = Modifier.align(Alignment.CenterVertically),
      style = TextStyle(
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
      ),
      color = color,
      textAlign = TextAlign.Center,
      maxLines = 1,
    )
  }
}

@Composable
fun TextButtonPlain(
  text: String,
  onClick: () -> Unit,
) {
  val modifier = Modifier
    .clickable(onClick = onClick)
    .padding(vertical = 16.dp)
    .fillMaxWidth()

  // With no horizontalArrangement, the Row uses its default start arrangement and puts the text at
  // the left edge.
  Row(
    modifier,
  ) {
    Text(
      text,
      modifier = Modifier.align(Alignment.CenterVertically),
      style = TextStyle(
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
      ),
      color = Color.White,
      maxLines = 1,
    )
  }
}
