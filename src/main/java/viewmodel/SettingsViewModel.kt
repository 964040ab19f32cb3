package viewmodel

import androidx.lifecycle.ViewModel
import app.settings.SettingsRepository
import app.settings.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import settings.PushStatusProvider

/**
 * The settings screens' state: the stored user settings, mirrored as they change, and whether the
 * system lets the app show push notifications (refreshed by the push settings screen).
 */
class SettingsViewModel(
    val settingsRepository: SettingsRepository,
    val pushStatusProvider: PushStatusProvider,
) : ViewModel() {

    val _userSettings = MutableStateFlow(settingsRepository.userSettings)

    val userSettings: StateFlow<UserSettings> = _userSettings

    val pushStatus = MutableStateFlow(pushStatusProvider.getStatus())
}
