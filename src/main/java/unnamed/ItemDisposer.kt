package unnamed

/**
 * Releases one item handed to it; EventCodes implements it for DisposableItem values.
 */
interface ItemDisposer {
    fun disposeItem(`object`: Any?)
}
