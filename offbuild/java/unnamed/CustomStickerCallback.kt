package unnamed

import android.view.View
import com.welvaria.photoeditor.R

class CustomStickerCallback(val fragment: ImageFragment): CustomStickerListener {
    override fun loadCustomSticker() {
        // The event is logged before picking, even when no picker is registered.
        addEvent(AnalyticsEvent.SICKER_CUSTOM_STICKER)
        val onStickerPicked = CustomStickerPickedHandler(fragment)
        val onStickerPickFailed = CustomStickerPickFailedHandler(fragment)
        // With no picker registered nothing happens and neither handler runs.
        CustomStickerPickerProvider.picker?.pickSticker(onStickerPicked, onStickerPickFailed)
    }

    override fun onStickerSelected(stickerPath: String) {
        fragment.imageAdapter?.onStickerSelected(stickerPath)
    }

    /**
     * binding must be a StickerBinding, or these casts throw ClassCastException.
     */
    override fun showLoading() {
        fragment.requireBinding().rootLayout.setBackgroundColor(fragment.m2().getColor(R.color.color_picker_bg))
        (fragment.binding!! as StickerBinding).loadingView.visibility = View.VISIBLE
        (fragment.binding!! as StickerBinding).errorView.visibility = View.GONE
    }

    /**
     * Mirror of showLoading: error view shown, loading view hidden.
     */
    override fun showError() {
        fragment.requireBinding().rootLayout.setBackgroundColor(fragment.m2().getColor(R.color.Light_red))
        (fragment.binding!! as StickerBinding).loadingView.visibility = View.GONE
        (fragment.binding!! as StickerBinding).errorView.visibility = View.VISIBLE
    }
}
