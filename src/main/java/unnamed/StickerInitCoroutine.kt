/*
 * Adds one fixed placeholder package to the fragment's sticker list, signals that the list
 * changed, then appends stickerList, returning null when stickerList is null.
 */
package unnamed

class StickerInitCoroutine(
    private val fragment: StickerPickerFragment,
    private val stickerList: List<StickerPackageModel>?) {
    suspend operator fun invoke(): Boolean? {
        fragment.stickerList.add(StickerPackageModel(0, null, "1", 5, 87, "#000000", false, null, 1, null))
        fragment.getViewModel().listChanged.setValue(true)
        return stickerList?.let { fragment.stickerList.addAll(it) }
    }
}
