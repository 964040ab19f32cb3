/*
 * Makes app.di.ActionHandler available in package di by its own name.
 */
package di

typealias ActionHandler = app.di.ActionHandler
