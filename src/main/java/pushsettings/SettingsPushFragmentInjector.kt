package pushsettings

import pl.zalsavan.stream.presentation.ui.settings.push.SettingsPushFragment

/**
 * The fragment's component is cast to this to inject SettingsPushFragment.
 */
interface SettingsPushFragmentInjector {
    fun injectSettingsPushFragment(fragment: SettingsPushFragment)
}
