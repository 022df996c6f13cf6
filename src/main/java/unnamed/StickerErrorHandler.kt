package unnamed

/**
 * Takes StickerListUpdate's packs on the main thread: they replace the picker's packs and the tabs
 * are built again. Without a list the picker stops loading and says the stickers could not be
 * loaded (the gallery tab stays).
 */
class StickerErrorHandler(private val fragment: StickerPickerFragment) : (List<StickerPackageModel>?) -> Unit {
    override fun invoke(packs: List<StickerPackageModel>?) {
        // The view may be gone when the list arrives.
        if (!fragment.isBindingReady) return
        if (packs == null) {
            fragment.getViewModel().loadingState.postValue(false)
            ToastCompat.showToast(fragment.requireContext(), "Stickers could not be loaded")
            return
        }
        fragment.stickerList.clear()
        fragment.stickerList.addAll(packs)
        with(StickerPickerFragment) { fragment.populateTabs() }
    }
}
