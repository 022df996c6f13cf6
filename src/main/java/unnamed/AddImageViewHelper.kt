/*
 * Keeps the geometry of an image placed on a canvas: its rectangle, rotation angle and centre, and
 * the handle squares around it. initRect sizes and places the image, and scaleRect resizes it.
 * Both then rebuild the handles through updateHandleRects, so imgRect, rotationCenter and the
 * handles stay in step. Touch tests and crop mapping both undo the rotation before comparing
 * coordinates.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

data class AddImageViewHelper(
    val viewContainer: RectF = RectF(),
    var imgRect: RectF = RectF(),
    val dltRect: RectF = RectF(),
    val rotateRect: RectF = RectF(),
    val leftShiftRect: RectF = RectF(),
    val rightShiftRect: RectF = RectF(),
    val topShiftRect: RectF = RectF(),
    val bottomShiftRect: RectF = RectF(),
    var rotationAngle: Float = 0f,
    var rotationCenter: PointF = PointF(0f, 0f),
    var initialImgWidth: Float = 0f
) {
    /**
     * Scratch point shared by containsPoint and mapToImageCrop; each call overwrites it.
     */
    private val tempPoint: PointF = PointF()
    private val deleteHandleSize: Int = HandleSizes.cornerHandleSize
    private val shiftHandleSize: Int = HandleSizes.sideHandleSize
    /**
     * Smallest width allowed, as a fraction of initialImgWidth; scaleRect ignores any step that
     * would go below it.
     */
    private val minScale: Float = 0.05f

    /**
     * Rotates the touch by -rotationAngle around rotationCenter into the unrotated frame, then
     * tests it against rect with its edges sorted, so an inverted rect still matches.
     */
    fun containsPoint(x: Float, y: Float, rect: RectF): Boolean {
        tempPoint.set(x, y)
        RectUtil.rotatePoint(tempPoint, rotationCenter.x, rotationCenter.y, -rotationAngle)
        return RectF(
            min(rect.left, rect.right),
            min(rect.top, rect.bottom),
            max(rect.left, rect.right),
            max(rect.top, rect.bottom)
        ).contains(tempPoint.x, tempPoint.y)
    }

    // Returns a code for the handle or area under the point, 1 when nothing is hit
    fun getHitHandle(x: Float, y: Float): Int = when {
        // The order decides overlaps: on a small image, handle squares can overlap and the first
        // match wins, and the image body is tested last.
        containsPoint(x, y, dltRect) -> 3
        containsPoint(x, y, rotateRect) -> 4
        containsPoint(x, y, leftShiftRect) -> 6
        containsPoint(x, y, topShiftRect) -> 7
        containsPoint(x, y, rightShiftRect) -> 8
        containsPoint(x, y, bottomShiftRect) -> 9
        containsPoint(x, y, imgRect) -> 2
        else -> 1
    }

    /**
     * Undoes the rotation around rect's centre, makes the point relative to rect's top-left
     * corner, then scales it by bitmap size over rect size. Example: rect 200 wide, bitmap 1000
     * wide, unrotated x 50 past left gives 250.
     */
    fun mapToImageCrop(
        bmp: Bitmap?,
        rect: RectF,
        rotation: Float,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): LineSegment {
        return try {
            tempPoint.set(startX, startY)
            RectUtil.rotatePoint(tempPoint, rect.centerX(), rect.centerY(), -rotation)
            val x1 = tempPoint.x - rect.left
            val y1 = tempPoint.y - rect.top
            val adjustedX1 = (x1 * bmp!!.width) / rect.width()
            val adjustedY1 = (y1 * bmp.height) / rect.height()

            tempPoint.set(endX, endY)
            RectUtil.rotatePoint(tempPoint, rect.centerX(), rect.centerY(), -rotation)
            val x2 = tempPoint.x - rect.left
            val y2 = tempPoint.y - rect.top
            val adjustedX2 = (x2 * bmp.width) / rect.width()
            val adjustedY2 = (y2 * bmp.height) / rect.height()

            LineSegment(adjustedX1, adjustedY1, adjustedX2, adjustedY2)
        } catch (e: Exception) {
            // Reached, for example, when bmp is null and the !! throws; the segment then keeps the
            // raw view coordinates.
            LineSegment(startX, startY, endX, endY)
        }
    }

    /**
     * Width is the bitmap width capped at half the container width, and height keeps the aspect
     * ratio. Example: bitmap 2000x1000 in an 800-wide container gives 400x200. The chosen X and Y
     * become the rect's left and top.
     */
    fun initRect(bitmapHeight: Float, bitmapWidth: Float, imgCenter: PointF) {
        // shr 1 halves the container width as an integer, so 801 becomes 400.
        val newWidth = min(bitmapWidth.toInt(), viewContainer.width().toInt() shr 1).toFloat()
        val newHeight = (bitmapHeight * newWidth) / bitmapWidth

        val finalCenterX = if (imgCenter.x in viewContainer.left..viewContainer.right)
            imgCenter.x
        else
            (viewContainer.width() / 2f) - (newWidth / 2f) + viewContainer.left

        val finalCenterY = if (imgCenter.y in viewContainer.top..viewContainer.bottom)
            imgCenter.y
        else
            (viewContainer.height() / 2f) - (newHeight / 2f) + viewContainer.top

        imgRect = RectF(finalCenterX, finalCenterY, finalCenterX + newWidth, finalCenterY + newHeight)
        rotationCenter = PointF(imgRect.centerX(), imgRect.centerY())
        // Reference width for the minScale check in scaleRect.
        initialImgWidth = imgRect.width()
        updateHandleRects()
    }

    /**
     * Corner squares of half-side deleteHandleSize sit on the top-left (delete) and bottom-right
     * (rotate) corners. Side squares of half-side shiftHandleSize sit on each edge's midpoint.
     * Must run after every imgRect change.
     */
    fun updateHandleRects() {
        dltRect.set(
            imgRect.left - deleteHandleSize,
            imgRect.top - deleteHandleSize,
            imgRect.left + deleteHandleSize,
            imgRect.top + deleteHandleSize
        )

        rotateRect.set(
            imgRect.right - deleteHandleSize,
            imgRect.bottom - deleteHandleSize,
            imgRect.right + deleteHandleSize,
            imgRect.bottom + deleteHandleSize
        )

        leftShiftRect.set(
            imgRect.left - shiftHandleSize,
            (imgRect.top + imgRect.bottom) / 2 - shiftHandleSize,
            imgRect.left + shiftHandleSize,
            (imgRect.top + imgRect.bottom) / 2 + shiftHandleSize
        )

        topShiftRect.set(
            (imgRect.left + imgRect.right) / 2 - shiftHandleSize,
            imgRect.top - shiftHandleSize,
            (imgRect.left + imgRect.right) / 2 + shiftHandleSize,
            imgRect.top + shiftHandleSize
        )

        rightShiftRect.set(
            imgRect.right - shiftHandleSize,
            (imgRect.top + imgRect.bottom) / 2 - shiftHandleSize,
            imgRect.right + shiftHandleSize,
            (imgRect.top + imgRect.bottom) / 2 + shiftHandleSize
        )

        bottomShiftRect.set(
            (imgRect.left + imgRect.right) / 2 - shiftHandleSize,
            imgRect.bottom - shiftHandleSize,
            (imgRect.left + imgRect.right) / 2 + shiftHandleSize,
            imgRect.bottom + shiftHandleSize
        )
    }

    fun scaleRect(scale: Float) {
        // Example: initial width 400, current 30, scale 0.6 gives 18/400 = 0.045, below 0.05, so
        // nothing changes.
        val widthRatio = (imgRect.width() * scale) / initialImgWidth
        if (!(widthRatio < minScale)) {
            RectUtil.scaleRect(imgRect, scale)
            // The rotation pivot follows the new centre.
            rotationCenter.set(imgRect.centerX(), imgRect.centerY())
            updateHandleRects()
        }
    }
}
