/*
 * Creates a ScreenIdDelegate for the given owner, as a plain function.
 */
package analytics

import androidx.savedstate.SavedStateRegistryOwner
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

fun screenIdDelegate(owner: SavedStateRegistryOwner): ScreenIdDelegate = ScreenIdDelegate(owner)
