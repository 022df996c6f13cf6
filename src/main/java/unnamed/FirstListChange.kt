package unnamed

/**
 * A row of the cutout screen's first background list (the cutout backgrounds) changed at position.
 */
class FirstListChange(val position: Int)
