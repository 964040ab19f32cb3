package pl.zalsavan.stream.presentation.ui.profile.favorites

import app.stream.UseCase

/**
 * Calling a favourites use case runs it with [params] and drops its result
 * (UseCase.executeEmpty).
 */
internal operator fun <P> UseCase<*, P>.invoke(params: P) = executeEmpty(params)
