/*
 * Holds bottom bar state as LiveData: visibility, the selected section and the captions mode. It
 * also holds a picture-in-picture flag. Click actions call selectSection, which updates visibility
 * and section together. It can then dispatch a NavigationEvent.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import analytics.events.NavigationEvent

import app.analytics2.CompositeAnalytics

import app.settings.SettingsRepository

import captions.CaptionsMode

import kotlinx.coroutines.flow.MutableStateFlow

class NavigationViewModel(
    private val analyticsDispatcher: CompositeAnalytics,
    private val settingsStorage: SettingsRepository,
) : ViewModel() {

    var updateStarted: Boolean = false

    private val mutableBarVisible = MutableLiveData(true)
    /**
     * This is the same object as mutableBarVisible, so callers can also write to it.
     * LiveData.value must be set on the main thread.
     */
    val barVisible: MutableLiveData<Boolean> = mutableBarVisible

    private val mutableSection: MutableLiveData<NavigationState> = MutableLiveData(NavigationState.STREAM)
    val section: MutableLiveData<NavigationState> = mutableSection

    private val mutableMode: MutableLiveData<CaptionsMode> = MutableLiveData(CaptionsMode.OFF)
    val statusBarStrategy: MutableLiveData<CaptionsMode> = mutableMode

    val pipState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Read once at construction; later changes to the setting are not picked up.
     */
    val settingsEnabled: Boolean = settingsStorage.isForceUpdate

    fun selectSection(state: NavigationState, tracked: Boolean) {

        // INVISIBLE is never stored. It hides the bar and records NONE instead.
        if (state == NavigationState.INVISIBLE) {
            setBarVisible(false)
            mutableSection.value = NavigationState.NONE
        } else {
            setBarVisible(true)
            mutableSection.value = state
        }

        if (!tracked) return

        // Only four sections map to a screen name. For example, selectSection(CU, true) shows the
        // bar, stores CU and sends "catchup". NONE, INVISIBLE or any other state sends nothing.
        val screenName: String? = when (state) {
            NavigationState.SEARCH -> "search"
            NavigationState.STREAM -> "stream"
            NavigationState.CU -> "catchup"
            NavigationState.PROMO -> "promoted"
            else -> null
        }

        screenName?.let {
            analyticsDispatcher.dispatchEvent(
                NavigationEvent(
                    it
                )
            )
        }

    }

    fun setBarVisible(visible: Boolean) {
        mutableBarVisible.value = visible
    }
}
