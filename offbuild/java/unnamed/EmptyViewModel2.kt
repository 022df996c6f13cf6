package unnamed

/**
 * Declares no members of its own. All behaviour comes from BaseViewModel2.
 */
class EmptyViewModel2 : BaseViewModel2()
