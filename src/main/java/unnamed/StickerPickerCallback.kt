package unnamed

/**
 * Told by a sticker source (the gallery tab) when the picker opens, closes or is cancelled, and
 * which image file the user picked as a sticker.
 */
interface StickerPickerCallback {
    fun onPickerOpened()
    fun onPickerClosed()
    fun onPickerCancelled()
    fun onStickerPicked(stickerPath: String)
}

/** The custom-sticker tab's name for its picker listener (ImageFragment.imageAdapter). */
typealias ImageAdapter = StickerPickerCallback
