/*
 * Renders the drip effect over the view model's preview bitmap. It passes every drip, sticker and
 * bitmap argument to drawDrip, along with the preview's longer side, and returns drawDrip's
 * result.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import unnamed.DripProcessing.Companion.drawDrip

suspend fun DripEffectViewModel.saveImage(
    context: Context?,
    stickerList: LinkedHashMap<Int, OverlayModel>,
    dripStartPoint: RectF?,
    dripEndPoint: RectF?,
    stickerRect: RectF?,
    dripPoint: RectF?,
    imgCoordinate: PointF,
    dripHeight: Float,
    dripWidth: Float,
    dealtX: Float,
    mytouchMatrix: Matrix,
    numberOfStickers: Int,
    containerBitmapRect: RectF?,
    dripMaskBitmap: Bitmap?,
    dripBitmap: Bitmap?,
    resultBitmap: Bitmap?
): Bitmap? {
    // Returns previewBitmap.value unchanged, possibly null, when there is no bitmap or context, or the bitmap is
    // recycled.
    return if (previewBitmap.value == null || context == null || previewBitmap.value!!.isRecycled) {
        previewBitmap.value
    } else {
        val maxNumberOfSticker = when (previewBitmap.value!!.height > previewBitmap.value!!.width) {
            true -> previewBitmap.value!!.height
            else -> previewBitmap.value!!.width
        }

        // newBitmap is null only when previewBitmap.value has become null since the check above.
        val newBitmap =
            previewBitmap.value?.let {
                // The start, end, sticker and drip rects and containerBitmapRect must all be
                // non-null here. The !! throws otherwise rather than falling back to the preview.
                drawDrip(
                    it,
                    context,
                    dripMaskBitmap,
                    dripBitmap,
                    resultBitmap,
                    stickerList,
                    dripStartPoint!!,
                    dripEndPoint!!,
                    stickerRect!!,
                    dripPoint!!,
                    dripHeight,
                    dripWidth,
                    dealtX,
                    mytouchMatrix,
                    numberOfStickers,
                    imgCoordinate,
                    when (previewBitmap.value!!.height > previewBitmap.value!!.width) {
                        // Longer side of the preview: a preview 1080 wide by 1920 tall passes
                        // 1920, and a square preview passes its width.
                        true -> previewBitmap.value!!.height
                        else -> previewBitmap.value!!.width
                    },
                    containerBitmapRect!!,
                )
            }

        newBitmap
    }
}
