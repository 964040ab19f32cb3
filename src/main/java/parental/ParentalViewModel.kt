package parental

import androidx.lifecycle.ViewModel
import app.settings.SettingsRepository

/**
 * The parental-control screen's view model over the stored settings. No screen of this version
 * obtains it; the DI factory map still lists it.
 */
class ParentalViewModel(val settingsRepository: SettingsRepository) : ViewModel()
