package unnamed

/**
 * Where a screen's person mask came from: ORIGINAL is the mask as detected (or reused from the
 * cache), EDITED one that the user has changed with the erase tools since.
 */
enum class MaskType {
    ORIGINAL,
    EDITED
}
