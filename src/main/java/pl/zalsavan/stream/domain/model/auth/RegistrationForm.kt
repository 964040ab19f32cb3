/*
 * RegistrationForm here is another name for app.auth.RegistrationForm, one type.
 */
package pl.zalsavan.stream.domain.model.auth

typealias RegistrationForm = app.auth.RegistrationForm
