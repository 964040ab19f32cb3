package com.google.android.gms.internal.cast

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.StreamTheme

/** Shrunk name of the cards' border: a thin line in the theme's outline colour. */
object e0_2 {
    @Composable
    fun a(): BorderStroke = BorderStroke(1.dp, StreamTheme.colors.outlineColor)
}
