package unnamed

/**
 * A callback that the shrinker merged into EventCodes, told apart by its index
 * (EventCodes.INDEXED_CALLBACK is index 3). No app code calls it; it holds only its index.
 */
class IndexedCallback(@JvmField val index: Int)
