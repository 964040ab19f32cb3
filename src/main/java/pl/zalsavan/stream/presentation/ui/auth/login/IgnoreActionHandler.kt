/*
 * A no-op action handler; every action is dropped.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

internal object IgnoreActionHandler : Function1<LoginFragment.Action, Unit> {

    override fun invoke(action: LoginFragment.Action) {
    }
}
