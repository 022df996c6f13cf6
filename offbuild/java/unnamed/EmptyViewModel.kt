package unnamed

/**
 * Adds no members; everything comes from BaseViewModel2.
 */
class EmptyViewModel : BaseViewModel2()
