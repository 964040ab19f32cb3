package viewmodel

import androidx.lifecycle.ViewModel
import app.settings.SettingsRepository
import app.settings.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The settings screens' state: the stored user settings, mirrored as they change. */
class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {

    val _userSettings = MutableStateFlow(settingsRepository.userSettings)

    val userSettings: StateFlow<UserSettings> = _userSettings
}
