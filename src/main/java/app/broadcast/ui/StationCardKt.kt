/*
 * Renders a tappable station tile. StationCard fills the station's image URL template with the
 * card width and picks a fill color, then passes both to StationButton. StationButton stacks a
 * half-transparent Divider box under a clickable Surface that loads the image asynchronously.
 * Sizes and colors come from the LocalDimensions and LocalColors composition locals, so an
 * enclosing theme must provide them.
 */
package app.broadcast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

import station.Station
import theme.LocalColors
import theme.LocalDimensions
import theme.StationShape

/**
 * Karta pojedynczej stacji
 * Używa dynamicznego backgroundColor jako tła, jeśli jest dostępny i stacja jest wybrana
 */
@Composable
fun StationCard(
    station: Station,
    isSelected: Boolean,
    onClick: (Station) -> Unit
) {
    // Converts the dashboardCards width from dp to whole pixels at the current density; for
    // example, 120 dp at density 2.0 gives 240.
    val imageWidth = with(LocalDensity.current) {
        LocalDimensions.current.dashboardCards.roundToPx()
    }

    // Podstawia szerokość karty w pikselach i wysokość -1 w szablonie adresu obrazka
    val image = station.image
    // The substitution is keyed only on the URL, so a change of density or dimension alone does
    // not rebuild it.
    val imageUrl = remember(image?.url) {
        image?.url?.let { url ->
            val builder = StringBuilder(url)
            val widthIndex = builder.indexOf("{width}")
            if (widthIndex != -1) {
                // 7 is the length of "{width}", so only the placeholder itself is replaced, and
                // only its first occurrence; for example, "img/{width}x{height}" becomes
                // "img/240x{height}".
                builder.replace(widthIndex, widthIndex + 7, imageWidth.toString())
            }
            val heightIndex = builder.indexOf("{height}")
            if (heightIndex != -1) {
                // 8 is the length of "{height}", so the earlier example ends as "img/240x-1".
                builder.replace(heightIndex, heightIndex + 8, (-1).toString())
            }
            builder.toString()
        }
    }

    // Użyj dynamicznego koloru, jeśli dostępny i stacja wybrana, inaczej domyślny
    val stationColor = station.backgroundColor
    // The station's own color is used only when the card is selected and the color is non-null;
    // Color(Int) reads the value as ARGB.
    val backgroundColor = if (isSelected && stationColor != null) {
        // Konwertuj ARGB int na Color
        remember(stationColor) { Color(stationColor) }
    } else {
        stationBackgroundColor(isSelected)
    }

    // The resolved URL is passed through the text parameter, and a null URL means no image.
    StationButton(
        backgroundColor = backgroundColor,
        text = imageUrl,
        onClick = { onClick(station) }
    )
}

/**
 * Przycisk stacji
 */
@Composable
fun StationButton(
    backgroundColor: Color = stationBackgroundColor(true),
    text: String? = null,
    onClick: () -> Unit = {}
) {
    Box {
        // Drawn first, so it lies behind the Surface; its 4 dp start padding shifts it right,
        // leaving a 4 dp strip visible past the Surface's end edge.
        Divider()
        Surface(
            modifier = Modifier
                .width(LocalDimensions.current.dashboardCards)
                .height(LocalDimensions.current.episodeCardHeight)
                .clickable(onClick = onClick),
            shape = StationShape,
            color = backgroundColor
        ) {
            // Without a URL, the Surface shows only its background color.
            if (text != null) {
                KamelImage(
                    resource = asyncPainterResource(data = text),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Półprzezroczyste tło karty przesunięte o 4 dp od początku
 */
@Composable
fun Divider() {
    Box(
        modifier = Modifier
            .padding(start = 4.dp)
            .width(LocalDimensions.current.dashboardCards)
            .height(LocalDimensions.current.episodeCardHeight)
            .background(LocalColors.current.divider.copy(alpha = 0.5f), StationShape)
    )
}

/**
 * Domyślny kolor tła karty stacji, zależny od zaznaczenia
 */
@Composable
fun stationBackgroundColor(isSelected: Boolean): Color =
    if (isSelected) LocalColors.current.selectedBackground else LocalColors.current.background
