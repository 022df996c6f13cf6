/*
 * Connects the sticker panel's listener calls to an ImageFragment. A custom sticker request is
 * logged and passed to the sticker loader, with success and failure handlers bound to the
 * fragment. A chosen path goes to the image adapter, and the loading and error states swap the
 * root background and the visibility of the two views.
 */
package unnamed

import android.view.View
import com.welvaria.photoeditor.R

class CustomStickerCallback(val fragment: ImageFragment): CustomStickerListener {
    override fun loadCustomSticker() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.SICKER_CUSTOM_STICKER)
        val onStickerPicked = CustomStickerPickedHandler(fragment)
        val onStickerPickFailed = CustomStickerPickFailedHandler(fragment)
        // The app's photo picker (MediaEditorBridge.observe); with no loader set nothing happens.
        StickerModuleLoader.loader?.observe(onStickerPicked, onStickerPickFailed)
    }

    override fun onStickerSelected(stickerPath: String) {
        // Ignored while imageAdapter is null.
        fragment.imageAdapter?.onStickerPicked(stickerPath)
    }

    override fun showLoading() {
        fragment.binding.rootLayout.setBackgroundColor(fragment.requireContext().getColor(R.color.color_picker_bg))
        fragment.binding.loadingView.visibility = View.VISIBLE
        fragment.binding.errorView.visibility = View.GONE
    }

    override fun showError() {
        fragment.binding.rootLayout.setBackgroundColor(fragment.requireContext().getColor(R.color.Light_red))
        fragment.binding.loadingView.visibility = View.GONE
        fragment.binding.errorView.visibility = View.VISIBLE
    }
}
