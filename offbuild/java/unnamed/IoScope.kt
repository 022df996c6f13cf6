package unnamed

/**
 * Declares no members; only a concrete subclass of BaseViewModel2.
 */
class IoScope : BaseViewModel2()
