package unnamed

/** A photo picked for a new custom sticker: the tab saves it under sticker_images (onFilePick). */
class CustomStickerPickedHandler(private val fragment: ImageFragment) : (String, String) -> Unit {
    override fun invoke(filePath: String, fileName: String) = fragment.onFilePick(filePath, fileName)
}

/** The photo picker was left without a photo: it closes. */
class CustomStickerPickFailedHandler(private val fragment: ImageFragment) : () -> Unit {
    override fun invoke() {
        StickerModuleLoader.loader?.stop()
    }
}
