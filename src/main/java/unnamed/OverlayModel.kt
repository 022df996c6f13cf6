package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * One sticker placed on a StickerView: its bitmap path, where it sits and how it is turned. bounds
 * is the unrotated box in content coordinates; matrix maps the bitmap onto the screen and
 * flippedMatrix is the same mirrored about the bounds centre. The four control icons sit on the
 * corners of bounds: delete top-left, flip top-right, duplicate bottom-left, rotate and scale
 * bottom-right.
 */
class OverlayModel(
    private val deleteIcon: Bitmap?,
    private val scaleIcon: Bitmap?,
    private val flipIcon: Bitmap?,
    private val duplicateIcon: Bitmap?
) : SingletonSupplier() {
    var id: Int = -1
    /** Id of the sticker within its pack. */
    var index: Int = -1
    /** index under the name the collage's save reads. */
    val stickerId: Int get() = index
    var path: String? = null
    var canvasWidth: Int = 0
    var canvasHeight: Int = 0

    var bounds: RectF = RectF()
    var hitRect: RectF = RectF()
    var matrix: Matrix = Matrix()
    var flippedMatrix: Matrix = Matrix()
    val savedMatrix: Matrix = Matrix()
    val savedFlippedMatrix: Matrix = Matrix()

    /** Degrees, clockwise. */
    var rotation: Float = 0f
    var isFlipped: Boolean = false
    var isPinned: Boolean = false
    var isCurrentItem: Boolean = false
    /** Width of bounds when the controls were first laid out; scaling stops at 5% of it. */
    var baseWidth: Float = 1f

    // Drawn positions of the controls, turned with the sticker.
    var deleteRect: RectF = RectF()
    var rotateRect: RectF = RectF()
    var flipRect: RectF = RectF()
    var dupRect: RectF = RectF()

    // Touch areas of the controls, unturned, to be tested with a point turned back by -rotation.
    var detectDeleteRect: RectF = RectF()
    var detectRotateRect: RectF = RectF()
    var detectFlipRect: RectF = RectF()
    var detectDupRect: RectF = RectF()

    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
        isAntiAlias = true
    }
    private val iconPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Sizes the control rects and takes the current width as the base width. */
    fun initControlRects() {
        val size = (HandleSizes.iconRadius * 2).toFloat()
        deleteRect = RectF(0f, 0f, size, size)
        rotateRect = RectF(0f, 0f, size, size)
        flipRect = RectF(0f, 0f, size, size)
        dupRect = RectF(0f, 0f, size, size)
        if (bounds.width() > 0f) baseWidth = bounds.width()
    }

    /** Puts the controls on the corners of bounds, both the turned (drawn) and the touch rects. */
    fun updateControlRects() {
        placeOnCorner(detectDeleteRect, deleteRect, bounds.left, bounds.top)
        placeOnCorner(detectFlipRect, flipRect, bounds.right, bounds.top)
        placeOnCorner(detectDupRect, dupRect, bounds.left, bounds.bottom)
        placeOnCorner(detectRotateRect, rotateRect, bounds.right, bounds.bottom)
    }

    private fun placeOnCorner(detect: RectF, drawn: RectF, x: Float, y: Float) {
        val half = (HandleSizes.iconRadius).toFloat()
        detect.set(x - half, y - half, x + half, y + half)
        drawn.set(detect)
        RectUtil.rotateRect(drawn, bounds.centerX(), bounds.centerY(), rotation)
    }

    /**
     * Moves the sticker by (dx, dy). A move that would take its centre off the canvas is refused
     * and returns false; without a canvas size every move is taken.
     */
    fun translate(dx: Float, dy: Float): Boolean {
        val newX = bounds.centerX() + dx
        val newY = bounds.centerY() + dy
        if (canvasWidth > 0 && canvasHeight > 0 &&
            (newX < 0f || newX > canvasWidth || newY < 0f || newY > canvasHeight)
        ) {
            return false
        }
        matrix.postTranslate(dx, dy)
        flippedMatrix.postTranslate(dx, dy)
        bounds.offset(dx, dy)
        hitRect.set(bounds)
        updateControlRects()
        return true
    }

    /**
     * Scales the matrices by matrixScale and the bounds by rectScale, both about the bounds
     * centre. A pinch restores the matrices first and passes the total zoom as matrixScale, while
     * the bounds take only the step since the last event.
     */
    fun scale(matrixScale: Float, rectScale: Float) {
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        matrix.postScale(matrixScale, matrixScale, centerX, centerY)
        flippedMatrix.postScale(matrixScale, matrixScale, centerX, centerY)
        RectUtil.scaleRect(bounds, rectScale)
        hitRect.set(bounds)
        updateControlRects()
    }

    /** Turns both matrices by delta degrees about the bounds centre; rotation becomes absolute. */
    fun rotate(delta: Float, absolute: Float) {
        matrix.postRotate(delta, bounds.centerX(), bounds.centerY())
        flippedMatrix.postRotate(delta, bounds.centerX(), bounds.centerY())
        rotation = absolute
        updateControlRects()
    }

    /**
     * A deep copy. offset moves the copy 40 px right and down so it does not hide the original;
     * keepId keeps the id, otherwise the copy has none (-1) until its view gives it one.
     */
    fun duplicate(offset: Boolean, keepId: Boolean): OverlayModel {
        val copy = OverlayModel(deleteIcon, scaleIcon, flipIcon, duplicateIcon)
        copy.id = if (keepId) id else -1
        copy.index = index
        copy.path = path
        copy.canvasWidth = canvasWidth
        copy.canvasHeight = canvasHeight
        copy.bounds = RectF(bounds)
        copy.hitRect = RectF(hitRect)
        copy.matrix = Matrix(matrix)
        copy.flippedMatrix = Matrix(flippedMatrix)
        copy.savedMatrix.set(savedMatrix)
        copy.savedFlippedMatrix.set(savedFlippedMatrix)
        copy.rotation = rotation
        copy.isFlipped = isFlipped
        copy.isPinned = isPinned
        copy.initControlRects()
        copy.baseWidth = baseWidth
        if (offset) {
            copy.matrix.postTranslate(40f, 40f)
            copy.flippedMatrix.postTranslate(40f, 40f)
            copy.bounds.offset(40f, 40f)
            copy.hitRect.set(copy.bounds)
        }
        copy.updateControlRects()
        return copy
    }

    /** Draws the turned frame around the sticker and its four control icons. */
    fun drawControls(canvas: Canvas) {
        val corners = floatArrayOf(
            bounds.left, bounds.top, bounds.right, bounds.top,
            bounds.right, bounds.bottom, bounds.left, bounds.bottom
        )
        val turn = Matrix()
        turn.setRotate(rotation, bounds.centerX(), bounds.centerY())
        turn.mapPoints(corners)
        val frame = Path()
        frame.moveTo(corners[0], corners[1])
        frame.lineTo(corners[2], corners[3])
        frame.lineTo(corners[4], corners[5])
        frame.lineTo(corners[6], corners[7])
        frame.close()
        canvas.drawPath(frame, borderPaint)
        deleteIcon?.let { canvas.drawBitmap(it, null, deleteRect, iconPaint) }
        flipIcon?.let { canvas.drawBitmap(it, null, flipRect, iconPaint) }
        duplicateIcon?.let { canvas.drawBitmap(it, null, dupRect, iconPaint) }
        scaleIcon?.let { canvas.drawBitmap(it, null, rotateRect, iconPaint) }
    }
}
