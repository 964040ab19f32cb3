/*
 * Event hook that does nothing; Event2 uses it as its default.
 */
package app.analytics.event

object NoOpAction : (Event2) -> Unit { override fun invoke(event: Event2) = Unit }
