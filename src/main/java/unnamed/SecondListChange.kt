package unnamed

/**
 * A row of the cutout screen's second background list (the smart backgrounds) changed at position.
 */
class SecondListChange(val position: Int)
