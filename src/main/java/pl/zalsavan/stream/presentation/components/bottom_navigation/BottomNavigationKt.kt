/*
 * Draws a bottom navigation bar: a full-width box with a vertical gradient background holds a
 * centred row made of a round promo button, a stream and C&U bar, and a round search button. The
 * caller passes in the click callbacks and the current NavigationState. Each round button is
 * highlighted only when that state equals its own entry, and the middle bar gets the state itself.
 * The gaps between the three controls shrink when the width is small.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.zalsavan.stream.R
import app.theme.StreamTheme
import unnamed.BottomNavigationBar

@Composable
fun BottomNavigation(promoClick: () -> Unit, streamClick: () -> Unit, cuClick: () -> Unit, searchClick: () -> Unit, navigationState: NavigationState, width: Int) {
    // A width below 360 gives 14 dp gaps, otherwise 28 dp; for example, 320 gives 44 + 14 + 176 +
    // 14 + 44 = 292 dp of content, while 360 gives 320 dp.
    val staticWidth: Float = if (width < 360) 14f else 28f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(StreamTheme.colors.paletteState.value)
            )
    ) {
        // The 75 dp height less 10 dp padding on each side leaves 55 dp, and the 44 dp controls
        // are centred vertically in it; the row sits at the bottom centre of the box.
        Row(
            modifier = Modifier
                .height(75.dp)
                .padding(10.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Promo button
            PromoButton(promoClick, navigationState == NavigationState.PROMO, Modifier
                .size(44.dp))

            // Using the same gap on both sides keeps the middle bar centred.
            Spacer(Modifier.width(staticWidth.dp))

            //Stream and C&U button
            BottomNavigationBar(navigationState, streamClick, cuClick, Modifier
                .width(176.dp)
                .height(44.dp))

            Spacer(Modifier.width(staticWidth.dp))

            //Search button
            SearchButton(searchClick, navigationState == NavigationState.SEARCH, Modifier
                .size(44.dp))
        }
    }
}

@Composable
fun PromoButton(onClick: () -> Unit, selected: Boolean, modifier: Modifier = Modifier) {
    // The background follows the selected state, while the icon tint stays the surface colour in
    // both cases.
    val color =
            if (selected) StreamTheme.colors.primaryColor()
            else StreamTheme.colors.iconColor()
    var drawable = R.drawable.ic_promo_off
    if (selected) {
        drawable = R.drawable.ic_promo_on
    }

    // An empty content padding stops the button's default padding from shrinking the icon; the 10
    // dp icon padding inside a 44 dp button leaves 24 dp for the drawable.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = PaddingValues()
    ) {
        Icon(
            painter = painterResource(drawable),
            contentDescription = stringResource(R.string.nav_ic_promo),
            modifier = Modifier.padding(10.dp),
            tint = StreamTheme.colors.surfaceColor(),
        )
    }
}

@Composable
fun SearchButton(onClick: () -> Unit, selected: Boolean, modifier: Modifier = Modifier) {
    // This works like PromoButton, except that the drawable stays the same whether or not the
    // button is selected.
    val color =
            if (selected) StreamTheme.colors.primaryColor()
            else StreamTheme.colors.iconColor()

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
        contentPadding = PaddingValues()
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.nav_ic_search),
            modifier = Modifier.padding(10.dp),
            tint = StreamTheme.colors.surfaceColor(),
        )
    }
}
