package settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import pl.zalsavan.stream.R

/**
 * The settings graph's view model, the one the settings screens share (as navGraphViewModels gives
 * it to them), for the screens' content.
 */
fun Fragment.settingsGraphViewModel(factory: ViewModelProvider.Factory): SettingsViewModel =
    ViewModelProvider(findNavController().getBackStackEntry(R.id.settingsNavGraph), factory)[SettingsViewModel::class.java]
