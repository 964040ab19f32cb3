/*
 * Writes each action's text form to the analytics log and changes no state.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

import logging.AnalyticsLogger

internal object LogActionHandler : Function1<LoginFragment.Action, Unit> {

    override fun invoke(action: LoginFragment.Action) {
        AnalyticsLogger.logger.log("action $action")
    }
}
