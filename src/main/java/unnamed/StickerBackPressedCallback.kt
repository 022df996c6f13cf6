package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from creation: back closes the sticker picker and tells its listener it was cancelled.
 */
class StickerBackPressedCallback(private val fragment: StickerPickerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        isEnabled = false
        fragment.stickerListener?.onCancel()
        fragment.removeFragmentByTag(null, "StickerFragment")
    }
}
