package unnamed

/**
 * Takes no arguments and adds nothing to BaseViewModel2.
 */
class EmptyViewHolder() : BaseViewModel2() {}
