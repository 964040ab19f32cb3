package app.stream

/** Runs [useCase] with [params] for its effect only; the result is dropped. */
fun <Type, Params> runUseCase(useCase: UseCase<Type, Params>, params: Params) = useCase.executeEmpty(params)
