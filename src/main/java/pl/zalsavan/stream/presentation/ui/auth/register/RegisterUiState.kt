/*
 * Models the screen's status apart from the form fields as a closed hierarchy, so a when over it
 * can be checked for every case; a null status means there is nothing beyond the form to show.
 */
package pl.zalsavan.stream.presentation.ui.auth.register

import status.StatusDialogState
import app.auth.result.RegisterValidationError

sealed class RegisterUiState {
    object Loading : RegisterUiState()
    data class RegisterResult(val statusScreenUiModel: StatusDialogState) : RegisterUiState()
    data class ValidationError(val domainError: RegisterValidationError) : RegisterUiState()
}
