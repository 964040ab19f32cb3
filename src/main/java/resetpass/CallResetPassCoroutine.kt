/*
 * Starts a reset request: it turns loading on, builds parameters from the typed email, and passes
 * HandleResultCoroutine to the repository as the result callback.
 */
package resetpass

import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.auth.resetpassword.ResetPassViewModel
import app.auth2.UserByEmailUseCase

class CallResetPassCoroutine(private val scope: CoroutineScope, private val resetPassVM: ResetPassViewModel) {

    operator fun invoke() {
        resetPassVM.isLoadingState.value = true

        val param = UserByEmailUseCase.Params(resetPassVM.emailState.value)
        val onResult = HandleResultCoroutine(resetPassVM)
        resetPassVM.repository.execute(scope, param, onResult::invoke)
    }

}
