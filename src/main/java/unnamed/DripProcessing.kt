/*
 * Renders a layered drip composite on a copy of a source image: a mask layer, a drip shape cut in
 * with XOR, a background and fill color placed behind, then stickers through OverlayRenderer.
 * process loads the mask, drip and background bitmaps from their paths and hands them, with the
 * stored geometry, to drawDrip. Rects and the mask center arrive in imageContainer's coordinate
 * space and are scaled to bitmap pixels. drawDrip recycles the mask, drip and background bitmaps
 * after drawing them, so callers can't reuse them.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.os.Build

/**
 * Holds every input for one render; angles are degrees passed to Canvas.rotate, and stickers,
 * touchMatrix and maxDownscaledDim go unchanged to OverlayRenderer.
 */
data class DripProcessing(val maskPath: String?,
                          val dripPath: String?,
                          val bgPath: String?,
                          val stickers: LinkedHashMap<Int, OverlayModel>,
                          val maskRect: RectF,
                          val dstRect: RectF,
                          val dripRect: RectF,
                          val bgRect: RectF,
                          val maskCenter: PointF,
                          val maskAngle: Float,
                          val dripAngle: Float,
                          val bgAngle: Float,
                          val touchMatrix: Matrix,
                          val bgColor: Int,
                          val maxDownscaledDim: Int,
                          val imageContainer: RectF) : ImageProcessor(19) {

        override
        /**
         * Returns source untouched when it is null or when the mask can't be loaded or trimmed;
         * otherwise returns what drawDrip produces.
         */
        suspend fun process(context: Context, source: Bitmap?): Bitmap? {
                if (source == null || context == null)
                        return source
                var mask: Bitmap? = null
                // Each layer loads on its own. A failed or missing drip or background file leaves
                // that layer null, and drawDrip then skips it; a failed mask returns the source.
                try {
                        mask = SegmentationUtils.loadScaledMask(source, maskPath ?: "")
                        // Keeps the first element of BitmapTrimmer.trim's result; a null mask
                        // throws at the !! and lands in the catch, returning source.
                        mask = BitmapTrimmer.trim(mask!!, true).first
                } catch (e: Exception) {
                        return source
                }

                var drip: Bitmap? = null
                try {
                        // BitmapFactory.decodeFile returns null instead of throwing when a file
                        // can't be decoded, so drip can be null without reaching the catch.
                        drip = BitmapFactory.decodeFile(AppUtils.resolveImagePath(dripPath))
                } catch (e: Exception) {

                }

                var bg: Bitmap? = null
                try {
                        // Same null-on-failure behaviour as the drip decode; a null bg skips both
                        // background draws in drawDrip.
                        bg = BitmapFactory.decodeFile(AppUtils.resolveImagePath(bgPath))
                } catch (e: Exception) {

                }
                return drawDrip(
                        source,
                        context,
                        mask,
                        drip,
                        bg,
                        stickers,
                        maskRect,
                        dstRect,
                        dripRect,
                        bgRect,
                        maskAngle,
                        dripAngle,
                        bgAngle,
                        touchMatrix,
                        bgColor,
                        maskCenter,
                        maxDownscaledDim,
                        imageContainer
                )
        }

        companion object {
                /**
                 * A null context, or a null or recycled source, returns source as is. The non-null
                 * asserts mean a null imageContainer, any null rect, touchMatrix or stickers, or a
                 * null maskCenter when a mask is given, throws NullPointerException.
                 */
                suspend fun drawDrip(source: Bitmap?,
                                             context: Context?,
                                             mask: Bitmap?,
                                             drip: Bitmap?,
                                             bg: Bitmap?,
                                             stickers: LinkedHashMap<Int, OverlayModel>?,
                                             maskRect: RectF?,
                                             dstRect: RectF?,
                                             dripRect: RectF?,
                                             bgRect: RectF?,
                                             maskAngle: Float,
                                             dripAngle: Float,
                                             bgAngle: Float,
                                             touchMatrix: Matrix?,
                                             bgColor: Int,
                                             maskCenter: PointF?,
                                             maxDownscaledDim: Int,
                                             imageContainer: RectF?): Bitmap? {
                        if (source == null || context == null || source.isRecycled) {
                                return source
                        }
                        // createBitmap(source) may hand back source itself, but copy with mutable
                        // true produces a separate ARGB_8888 bitmap, so drawing never touches
                        // source.
                        val sourceCopy = Bitmap.createBitmap(source).copy(Bitmap.Config.ARGB_8888, true)
                        val canvas = Canvas(sourceCopy)
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.isDither = true
                        paint.isFilterBitmap = true
                        // Each edge is scaled by bitmap size over container size: a 1000x500
                        // container with a 2000x1000 bitmap doubles every coordinate, so left 100
                        // becomes 200. A zero-width or zero-height container yields infinite or
                        // NaN edges.
                        val opH = imageContainer!!.height()
                        val opW = imageContainer.width()
                        val maskRectN = RectF(
                                maskRect!!.left * sourceCopy.width / opW,
                                maskRect.top * sourceCopy.height / opH,
                                maskRect.right * sourceCopy.width / opW,
                                maskRect.bottom * sourceCopy.height / opH
                        )
                        val dstRectN = RectF(
                                dstRect!!.left * sourceCopy.width / opW,
                                dstRect.top * sourceCopy.height / opH,
                                dstRect.right * sourceCopy.width / opW,
                                dstRect.bottom * sourceCopy.height / opH
                        )
                        val dripRectN = RectF(
                                dripRect!!.left * sourceCopy.width / opW,
                                dripRect.top * sourceCopy.height / opH,
                                dripRect.right * sourceCopy.width / opW,
                                dripRect.bottom * sourceCopy.height / opH
                        )
                        val bgRectN = RectF(
                                bgRect!!.left * sourceCopy.width / opW,
                                bgRect.top * sourceCopy.height / opH,
                                bgRect.right * sourceCopy.width / opW,
                                bgRect.bottom * sourceCopy.height / opH
                        )

                        // Fills the whole copy with bgColor in source-over mode, so an opaque
                        // color covers the source pixels before any layer is drawn.
                        canvas.drawColor(bgColor)
                        if (bg != null) {
                                canvas.save()
                                // Rotates about the background rect's own center; save and restore
                                // limit the rotation to this one draw.
                                canvas.rotate(bgAngle, bgRectN.centerX(), bgRectN.centerY())
                                canvas.drawBitmap(bg, null, bgRectN, paint)
                                canvas.restore()
                        }
                        if (mask != null) {
                                canvas.save()
                                // Unlike the rects, the pivot is first made relative to
                                // imageContainer's top-left: center x 600, container left 100,
                                // container width 1000 and bitmap width 2000 give pivot x 1000.
                                canvas.rotate(
                                        maskAngle,
                                        (maskCenter!!.x - imageContainer.left) * sourceCopy.width / opW,
                                        (maskCenter.y - imageContainer.top) * sourceCopy.height / opH
                                )
                                canvas.drawBitmap(mask, null, maskRectN, paint)
                                canvas.restore()
                                mask.recycle()
                        }
                        // Center the drip rect horizontally under the destination rect, keeping its size
                        val dripWidth = dripRectN.width()
                        val dripHeight = dripRectN.height()
                        // With dstRectN from 100 to 300 and a drip 80 wide, the center is 200, so
                        // left becomes 160 and right 240; the top is aligned with dstRectN.top.
                        dripRectN.left = (dstRectN.left + dstRectN.right) / 2 - dripWidth / 2
                        dripRectN.right = dripRectN.left + dripWidth
                        dripRectN.top = dstRectN.top
                        dripRectN.bottom = dripRectN.top + dripHeight

                        // XOR keeps only non-overlapping coverage: opaque drip pixels over opaque
                        // canvas pixels turn transparent, and over transparent pixels they are
                        // drawn.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                        if (drip != null) {
                                canvas.save()
                                canvas.rotate(dripAngle, dstRectN.centerX(), dstRectN.centerY())
                                // Antialiasing, dithering and filtering are off so the drip and
                                // the following rect draw with hard edges; they are turned back on
                                // once this block ends.
                                paint.isAntiAlias = false
                                paint.isDither = false
                                paint.isFilterBitmap = false
                                canvas.drawBitmap(drip, null, dstRectN, paint)
                                // Both branches exclude dstRectN from the clip for the rect drawn
                                // next; clipOutRect is only available from API 26.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        canvas.clipOutRect(dstRectN)
                                } else {
                                        canvas.clipRect(dstRectN, Region.Op.DIFFERENCE)
                                }
                                // Draws the centered drip rect outside dstRectN, still rotated,
                                // with the paint's default opaque black, so XOR clears the opaque
                                // canvas pixels it covers.
                                canvas.drawRect(dripRectN, paint)
                                canvas.restore()
                                drip.recycle()

                                paint.isAntiAlias = true
                                paint.isDither = true
                                paint.isFilterBitmap = true
                        }
                        // DST_OVER draws only beneath existing pixels, so the background and then
                        // bgColor fill in the areas XOR left transparent.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                        if (bg != null) {
                                paint.isAntiAlias = true
                                paint.isDither = true
                                paint.isFilterBitmap = true
                                canvas.save()
                                canvas.rotate(bgAngle, bgRectN.centerX(), bgRectN.centerY())
                                canvas.drawBitmap(bg, null, bgRectN, paint)
                                canvas.restore()
                                bg.recycle()
                        }
                        canvas.drawColor(bgColor, PorterDuff.Mode.DST_OVER)
                        // Resets the paint to plain source-over with filtering so OverlayRenderer
                        // draws stickers normally onto the same copy.
                        paint.xfermode = null
                        paint.isAntiAlias = true
                        paint.isDither = true
                        paint.isFilterBitmap = true
                        // The result of OverlayRenderer, not sourceCopy itself, is what drawDrip
                        // returns.
                        val overlayRenderer = OverlayRenderer(touchMatrix!!, stickers!!, paint, maxDownscaledDim)
                        return overlayRenderer.process(context, sourceCopy)
                }
        }
}
