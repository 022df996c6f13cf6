/*
 * Applies a rendered art font bitmap through the text fragment's parent listener, reports the font
 * file path, and resets the text curve when the art font has vertical or cycle colors.
 */
package unnamed

import android.graphics.Bitmap

import com.draranor.feature_sticker.model.ArtFontModel

class StickerBitmapCallback(
    private val artFontModel: ArtFontModel,
    private val fontModel: FontModel?,
    private val textFragment: TextFragment
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A result that is not a Bitmap throws ClassCastException.
        val bitmap = result as Bitmap
        textFragment.apply {
            // Results that arrive while the binding is not ready are dropped.
            if (isBindingReady) {
                parentListener?.onArtFontApplied(bitmap, artFontModel)
                parentListener?.onFontLoaded(-1, "${getViewModel().fontDirectory}${fontModel?.location}")
                if (artFontModel.verticalColors != null || artFontModel.cycleColors != null) {
                    TextFragment.resetTextCurve(this)
                }
            }
        }
    }
}
