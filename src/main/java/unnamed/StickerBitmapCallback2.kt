/*
 * Adds a non-null bitmap to the StickerView as a sticker at stickerIndex, sending a null itemName
 * as empty; a null bitmap adds nothing.
 */
package unnamed

import android.graphics.Bitmap
import com.draranor.feature_sticker.view.StickerView

class StickerBitmapCallback2(
    private val stickerView: StickerView,
    private val stickerIndex: Int,
    private val itemName: String?
) : Function1<Bitmap?, Unit> {
    private val disableSnapping = true
    override fun invoke(result: Bitmap?) {
        result?.let {
            stickerView.addSticker(it, disableSnapping, stickerIndex, itemName.orEmpty(), true, true)
        }
    }
}
