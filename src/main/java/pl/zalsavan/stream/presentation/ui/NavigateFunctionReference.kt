/*
 * Wraps a NavController as an (Int) -> Unit, so callers navigate by destination id and pass no
 * arguments.
 */
package pl.zalsavan.stream.presentation.ui

import android.os.Bundle
import androidx.navigation.NavController

internal class NavigateFunctionReference(private val navController: NavController) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        navController.navigate(id, null as Bundle?)
    }
}
