package events

import app.stream.UseCase

/**
 * Runs the use case with [params] and drops its result (UseCase.executeEmpty).
 */
fun <P> UseCase<*, P>.sendEvent(params: P) = executeEmpty(params)
