package state

import app.auth.RegistrationForm
import pl.zalsavan.stream.presentation.ui.auth.register.RegisterUiState

/** The register form as typed, with the state of the last attempt (null before any). */
data class CombinedFormState(
    val form: RegistrationForm,
    val state: RegisterUiState?,
) {
    companion object {
        val Empty = CombinedFormState(RegistrationForm.EMPTY, null)
    }
}
