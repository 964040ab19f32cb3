/*
 * A second no-op handler that ignores every action.
 */
package pl.zalsavan.stream.presentation.ui.auth.login

internal object IgnoreActionHandler2 : Function1<LoginFragment.Action, Unit> {

    override fun invoke(action: LoginFragment.Action) {
    }
}
