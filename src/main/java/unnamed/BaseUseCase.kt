package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base of the effect use cases: each holds the dispatcher its work is meant to run on and exposes
 * suspend functions that return their result wrapped (see wrap).
 */
abstract class BaseUseCase(val dispatcher: CoroutineDispatcher)
