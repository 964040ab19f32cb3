package base

import pl.zalsavan.stream.presentation.ui.settings.main.SettingsFragment

/**
 * The fragment's component is cast to this to inject SettingsFragment.
 */
interface SettingsFragmentInjector {
    fun injectSettingsFragment(fragment: SettingsFragment)
}
