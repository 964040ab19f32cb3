package pl.zalsavan.stream.presentation.ui.auth.register

import logging.AnalyticsLogger
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction

/** Simple logger for preview events */
internal val RegisterEventLogger: (RegisterAction) -> Unit = { event ->
    AnalyticsLogger.log("previewRegisterScreen event $event")
}
