package pl.zalsavan.stream.presentation.ui.auth.register

import pl.zalsavan.stream.presentation.ui.auth.register.RegisterFragment.RegisterAction

/** No-operation handler for error preview mode */
internal val NoOpActionHandler: (RegisterAction) -> Unit = {}
