package unnamed

/**
 * The sticker picker's pack list as it arrived (DispatchingCallback 9): the packs it holds, read
 * off the main thread. A null list gives null, which StickerErrorHandler reports.
 */
class StickerListUpdate(
    private val fragment: StickerPickerFragment,
    private val list: List<*>?
) : suspend () -> List<StickerPackageModel>? {
    override suspend fun invoke(): List<StickerPackageModel>? {
        val packs = list ?: return null
        return packs.filterIsInstance<StickerPackageModel>()
    }
}
