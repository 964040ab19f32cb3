package qualitysettings

import pl.zalsavan.stream.presentation.ui.settings.quality.SettingsStreamQualityFragment

/**
 * The fragment's component is cast to this to inject SettingsStreamQualityFragment.
 */
interface SettingsStreamQualityFragmentInjector {
    fun injectSettingsStreamQualityFragment(fragment: SettingsStreamQualityFragment)
}
