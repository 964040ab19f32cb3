/*
 * Lets this package name app.viewmodel.ViewModelFactory simply as ViewModelFactory.
 */
package viewmodel

typealias ViewModelFactory = app.viewmodel.ViewModelFactory
