package analytics

import androidx.savedstate.SavedStateRegistryOwner
import pl.zalsavan.stream.data.analytics.ScreenIdDelegate

/**
 * The screen id delegate of this screen: one id per screen instance, kept across recreation.
 */
fun SavedStateRegistryOwner.screenId(): ScreenIdDelegate = ScreenIdDelegate(this)
