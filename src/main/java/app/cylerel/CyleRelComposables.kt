/*
 * Holds one shared composable lambda that draws the back icon with its localized description and
 * the theme's icon tint.
 */
package app.cylerel

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.StreamTheme
import pl.zalsavan.stream.R

object CyleRelComposables {

    /**
     * Stored as a value so every caller gets the same lambda.
     */
    val backIconContent: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.ic_back),
            tint = StreamTheme.colors.iconColor,
        )
    }

}
