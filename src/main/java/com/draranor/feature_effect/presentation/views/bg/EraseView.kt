/*
 * Lets the user edit a person mask with a finger. Each single-finger move is mapped through the
 * inverse of imageMatrix into mask coordinates and drawn as a line on drawCanvas, which paints
 * into maskBitmap. The line uses the eraser paint, which clears the mask, or the brush paint.
 * onDraw shows the mask translucent through imageMatrix, and a circle cursor while a stroke is in
 * progress. A second finger hands the gesture to the scaling view. Lifting the finger copies the
 * mask into DrawingHistory, and undo or redo swap maskBitmap, drawBitmap and drawCanvas together
 * for the bitmap that the history loads.
 */
package com.draranor.feature_effect.presentation.views.bg

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.draranor.photoeditor.views.views.photoview.ScalingImageView

import unnamed.BooleanChangeListener
import unnamed.DrawingHistory
import unnamed.EffectModuleLoader

class EraseView : View {

    /**
     * Set true on each single-finger move and false on lift; onDraw draws the cursor circle only
     * while it is true.
     */
    var erasing = false
    /**
     * While true, onDraw returns before drawing anything, so only what lies beneath this view
     * shows.
     */
    var showOriginal = false
        set(value) {
            field = value
            invalidate()
        }

    private var scalingView: ScalingImageView? = null
    var maskBitmap: Bitmap? = null
    /**
     * Merged into the mask only when getUpdatedMask is called.
     */
    var updatedMaskBitmap: Bitmap? = null
    /**
     * Cursor centre in mask coordinates, refreshed on every touch event; onDraw scales it back to
     * the screen.
     */
    var circleX: Float = 0f
    var circleY: Float = 0f
    var circleWidth: Float = 0f

    var drawBitmap: Bitmap? = null
    var drawCanvas: Canvas? = null
    var lastX: Float = 0f
    var lastY: Float = 0f
    /**
     * Holds the saved mask states that undoLastAction and redoLastAction step through.
     */
    private val undoRedoManager = DrawingHistory(EffectModuleLoader.authKey + "/cache", "BG_ERASE_VIEW")

    fun setUndoRedoListener(listener: BooleanChangeListener) {
        undoRedoManager.listener = listener
    }

    private val strokePaint: Paint = Paint()
    private val eraserPaint: Paint = Paint()
    private val maskPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var maskXferPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val brushPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    /** The restore brush under the name PrepareDrawViewListener gives a shader of the photo to. */
    @JvmField
    val paint: Paint = brushPaint


    var density = 1.0f
    var zoomScale = 1.0f
    val imageMatrix = Matrix()
    val savedMatrix = Matrix()
    private val eraserColor = "#FFFFFF"
    private val brushColor = "#0184FF"

    private val touchPoints = FloatArray(2)
    private val inverseMatrix = Matrix()

    /**
     * The person mask as the background effect screen hands it in: it becomes the mask being
     * edited, a mutable copy that the strokes draw into.
     */
    var sourceBitmap: Bitmap?
        get() = maskBitmap
        set(value) {
            // Canvas needs a mutable bitmap, so the mask is copied as mutable ARGB_8888 and the
            // caller's bitmap is never drawn into; null clears all three fields.
            val mask = value?.copy(Bitmap.Config.ARGB_8888, true)
            maskBitmap = mask
            drawBitmap = mask
            drawCanvas = mask?.let { Canvas(it) }
            invalidate()
        }

    /** The photo under the mask; the restore brush (paint) draws it back through a shader. */
    @JvmField
    var bitmap: Bitmap? = null
    var originalBitmap: Bitmap?
        get() = bitmap
        set(value) {
            bitmap = value
        }

    /** The mask's mapping into this view (imageMatrix) and the photo's place in it (clipRect). */
    val drawMatrix: Matrix
        get() = imageMatrix
    val imageRect: RectF
        get() = clipRect

    fun setScalingView(scalingView: ScalingImageView) {
        this.scalingView = scalingView
    }


    /**
     * Example: with value 40 and density 2, circleWidth becomes 20, used as the cursor radius, and
     * the stroke width becomes 40, so a stroke is as wide as the cursor circle's diameter.
     */
    var brushWidth: Float = 40f
        set(value) {
            field = value
            val scaledWidth = value / density
            circleWidth = scaledWidth.toInt().toFloat()
            val doubleValue = scaledWidth * 2
            strokePaint.strokeWidth = doubleValue
            brushPaint.strokeWidth = doubleValue
            eraserPaint.strokeWidth = doubleValue
            invalidate()
        }


    val clipRect = RectF()
    /** clipRect under the name PrepareDrawViewListener fits the photo into. */
    @JvmField
    val bounds: RectF = clipRect
    val tempRect = RectF()
    private val circlePaint = Paint()
    private val matrixValues = FloatArray(9)
    /**
     * 3 means single-finger drawing and 5 means a second pointer is down; it only returns to 3 on
     * a new ACTION_DOWN or a lift outside mode 5.
     */
    private var touchMode = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var isEraser: Boolean = true
        set(value) {
            field = value
            if (field) {
                circlePaint.color = Color.parseColor(eraserColor)
            } else {
                circlePaint.color = Color.parseColor(brushColor)
            }
        }

    init {
        // Alpha 100 of 255 keeps the mask translucent over the photo.
        maskPaint.alpha = 100
        maskXferPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            isFilterBitmap = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        strokePaint.apply {
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
        }
        eraserPaint.apply {
            // DST_IN keeps the destination only as far as the source is opaque, so a fully
            // transparent stroke clears the mask pixels under it.
            alpha = 0
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            maskFilter = BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
        }
        circlePaint.apply {
            color = Color.parseColor("#FFFFFF")
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = 5f
            flags = Paint.ANTI_ALIAS_FLAG
        }
        // Runs the setter once so the default width reaches every paint.
        brushWidth = brushWidth
    }

    fun pushMaskToHistory() {
        // Saves a copy, so later strokes into maskBitmap leave the saved state unchanged; a
        // missing or recycled mask saves nothing.
        maskBitmap?.takeIf { particleBitmap ->
            !particleBitmap.isRecycled
        }?.let { particleBitmap ->
            val mask = particleBitmap.copy(Bitmap.Config.ARGB_8888, true)
            undoRedoManager.saveState(mask)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setMaskMode(maskMode: Boolean) {
        brushPaint.apply {
            if (maskMode) {
                // reset also clears the stroke width, so the brushWidth assignment below puts it
                // back.
                reset()
                isDither = true
                color = Color.RED
                // SRC_ATOP paints red only where the mask already has pixels.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                brushWidth = brushWidth
            } else {
                // Leaves the colour and any shader set through paint as they are, and sets only
                // stroke shape, antialiasing and blur.
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                isAntiAlias = true
                xfermode = null
                maskFilter =
                    BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL)
            }
        }
    }

    /**
     * Callers of getMatrix receive the live imageMatrix, so any change they make to it moves both
     * the mask and the cursor.
     */
    override fun getMatrix() = imageMatrix

    fun getUpdatedMask(): Bitmap? {
        if (updatedMaskBitmap != null && drawCanvas != null)
            // SRC_ATOP composites the update only over pixels the mask already covers; maskBitmap
            // is then returned with that change applied.
            drawCanvas!!.drawBitmap(updatedMaskBitmap!!, 0f, 0f, maskXferPaint)
        return maskBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showOriginal)
            return
        val matrix = imageMatrix
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap!!, matrix, maskPaint)
        }
        if (this.erasing) {
            matrix.apply {
                getValues(matrixValues)
                canvas.save()
                // The clip is applied in view coordinates before the matrix translation and scale,
                // so the cursor never leaves clipRect. Rotation or skew in the matrix is ignored.
                canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom)
                canvas.translate(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y])
                canvas.scale(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y])
                canvas.drawCircle(
                    circleX,
                    circleY,
                    circleWidth,
                    circlePaint
                )
                canvas.restore()
            }

        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = super.onTouchEvent(event)

        // Touch is shifted up by 180px, then mapped from view space into bitmap space
        val eventX = event.x
        val eventY = event.y - 180
        touchPoints[0] = eventX
        touchPoints[1] = eventY
        // Example: with scale 2 and translation (100, 50), a touch at (300, 430) becomes (300,
        // 250) after the shift and maps to (100, 100) in the mask.
        imageMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(touchPoints)
        val previousTouchPointF = PointF(touchPoints[0], touchPoints[1])
        touchPoints[0] = event.x
        touchPoints[1] = event.y - 180
        imageMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(touchPoints)
        val currentTouchPointF = PointF(touchPoints[0], touchPoints[1])

        val touchX = previousTouchPointF.x
        val touchY = previousTouchPointF.y

        circleX = currentTouchPointF.x
        circleY = currentTouchPointF.y

        // touchMode 5: a second pointer went down, gestures go to the scaling view
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            // ACTION_DOWN: the scaling view also sees the event, and the stroke starts from this
            // point.
            0 -> {
                scalingView?.let { result = it.onTouchEvent(event) }
                lastX = touchX
                lastY = touchY
                touchMode = 3
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == 5) {
                    return scalingView!!.onTouchEvent(event)
                } else {
                    run {
                        erasing = true
                        // drawCanvas comes from sourceBitmap or loadMaskFromHistory, so a mask
                        // must be set before strokes can be drawn.
                        drawCanvas!!.drawLine(
                            lastX,
                            lastY,
                            touchX,
                            touchY,
                                if (isEraser) eraserPaint else brushPaint
                        )
                        this@EraseView.lastX = touchX
                        lastY = touchY
                        invalidate()
                    }
                    result = true
                }
            }
            // ACTION_UP or ACTION_POINTER_UP: outside mode 5, this ends the stroke.
            1, 6 -> {
                if (touchMode == 5) {
                    return scalingView!!.onTouchEvent(event)
                } else {
                    touchMode = 3
                    erasing = false
                    invalidate()
                    // Each completed stroke becomes one history state.
                    pushMaskToHistory()
                    result = true
                }
            }
            // ACTION_CANCEL: nothing is saved, and lastX and lastY keep their last values.
            3 -> return false
            5 -> {
                // ACTION_POINTER_DOWN: every later move and lift is forwarded to the scaling view
                // until the next ACTION_DOWN.
                touchMode = 5
                scalingView?.let { result = it.onTouchEvent(event) }
            }
        }
        return result
    }

    fun setSmoothNess(radius: Float) {
        // Replaces the blur on the three stroke paints; the cursor circle stays sharp.
        eraserPaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        strokePaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        brushPaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    }

    /**
     * Steps the mask back to the previous saved state (see pushMaskToHistory).
     */
    fun undoLastAction() {
        undoRedoManager.undo()
        loadMaskFromHistory()
    }

    /**
     * Steps the mask forward again after undoLastAction.
     */
    fun redoLastAction() {
        undoRedoManager.redo()
        loadMaskFromHistory()
    }

    private fun loadMaskFromHistory() {
        // If the history returns no bitmap, the current mask stays as it is.
        val state = undoRedoManager.loadCurrentBitmap() ?: return
        // All three fields point at the same bitmap, so later strokes land in the mask being
        // shown.
        maskBitmap = state
        drawBitmap = state
        drawCanvas = Canvas(state)
        invalidate()
    }
}
