/*
 * Adds field validation errors as one more ErrorResult case of RegisterResult.
 */
package app.auth.result

class ValidationFailure(val validationError: RegisterValidationError) : RegisterResult.ErrorResult()
