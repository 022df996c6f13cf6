package unnamed

/**
 * Adds no members; all behaviour comes from BaseViewModel2.
 */
class EmptyCoroutineDispatcher : BaseViewModel2() {
}
