/*
 * AppNavigator is the Jetpack Navigation NavController itself, under another name.
 */
package app.navigation

typealias AppNavigator = androidx.navigation.NavController
