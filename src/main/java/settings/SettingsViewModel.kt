/*
 * Lets this package, settingsGraphViewModel included, name viewmodel.SettingsViewModel without its
 * package.
 */
package settings

typealias SettingsViewModel = viewmodel.SettingsViewModel
