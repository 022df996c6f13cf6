package unnamed

/**
 * What the custom-sticker grid (ImageViewAdapter) asks of its tab: open the photo picker for a new
 * sticker, put a listed one on the photo, show loading or error.
 */
interface CustomStickerListener {
    fun loadCustomSticker()
    fun onStickerSelected(stickerPath: String)
    fun showLoading()
    fun showError()
}
