/*
 * Lets the user cut an image out, either by painting a mask over a source bitmap or by placing a
 * shape bitmap over it. imageMatrix maps the source bitmap into the view, and originalBounds
 * caches that mapped rectangle; touch handling uses it to turn view coordinates into bitmap
 * coordinates before stroking maskCanvas. Callers must supply both the source and a mask through
 * setOriginalBitmap and setMaskBitmap before touches are handled. setMaskBitmap binds maskCanvas
 * and stores a first history snapshot, and each finished stroke stores another.
 * getMaskBitmapSticker trims either the mask or the shape-clipped source into a result bitmap.
 */
package com.draranor.feature_effect.presentation.views.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.launch
import unnamed.ShapeMath
import unnamed.EffectModuleLoader
import unnamed.ioThenMain
import unnamed.BitmapTrimmer
import unnamed.BooleanChangeListener
import unnamed.CutoutBgPaintJob
import unnamed.CutoutInvalidateAction
import unnamed.DrawingHistory
import unnamed.Line
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

class CutoutView : View {

    /**
     * Last pointer position in view coordinates, plus the two-finger spacing at the previous and
     * current move event.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var startPinchDistance = 0f
    private var pinchDistance = 0f

    private var eraseMode: Boolean = false
    private var shapeMode: Boolean = false

    /**
     * The previous result of getMaskBitmapSticker; it is recycled on the next call, so a caller
     * must not keep using an older sticker.
     */
    private var lastSticker: Bitmap? = null

    private var originalBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null

    /**
     * The mask being drawn on; undo and redo put a stored state here (and on maskCanvas).
     */
    var currentBitmap: Bitmap?
        get() = maskBitmap
        set(value) {
            maskBitmap = value
        }
    private var shapeBitmap: Bitmap? = null

    /**
     * Fills the whole view behind the mask once a mask has been set.
     */
    val backgroundPaint: Paint = Paint()
    private val erasePaint: Paint = Paint()
    private val brushPaint: Paint = Paint()
    private val bitmapPaint: Paint = Paint()
    private val overlayPaint: Paint = Paint()
    private val xorPaint: Paint = Paint()
    private val dstOverPaint: Paint = Paint()
    /**
     * Maps source bitmap coordinates to view coordinates; the mask is drawn with the same matrix,
     * so it lines up only when it has the source's dimensions.
     */
    val imageMatrix: Matrix = Matrix()
    private val shapeMatrix: Matrix = Matrix()
    /**
     * The source bitmap's rectangle in view space; it must be recomputed after every imageMatrix
     * change, because touch mapping and clipping read it.
     */
    private val originalBounds: RectF = RectF()
    private val shapeBounds: RectF = RectF()
    val maskCanvas: Canvas = Canvas()
    private var touchMode = NONE

    /**
     * Receives a mutable copy of the mask from saveMask after each finished stroke.
     */
    val historyCache: DrawingHistory = DrawingHistory(
        EffectModuleLoader.authKey + "/cache",
        "CutOutView"
    )

    /**
     * Stays true until a mask is set; after that onDraw shows the mask over the background fill
     * instead of the source.
     */
    private var showOriginal = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        backgroundPaint.isFilterBitmap = true
        backgroundPaint.isDither = true
        backgroundPaint.isAntiAlias = true
        val backgroundAction = CutoutBgPaintJob(this)
        val invalidateAction = CutoutInvalidateAction(this)
        ShapeMath.createDefaultScope().launch { ioThenMain({ backgroundAction() }, { invalidateAction(Unit) }) }

        //Setup the erase paint (by means of DST_IN)
        erasePaint.alpha = 0x00
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        erasePaint.isAntiAlias = true
        erasePaint.isDither = true
        erasePaint.style = Paint.Style.STROKE
        erasePaint.strokeJoin = Paint.Join.ROUND
        erasePaint.strokeCap = Paint.Cap.ROUND
        // Each setter updates both paints. The default of 50 gives a stroke width of 20 + 0.5 × 40
        // = 40 and a blur radius of 2 + 0.5 × 46 = 25.
        setBrushSize(50)
        setBrushSmoothness(50)
        //Setup the regular brush paint
        brushPaint.isDither = true
        brushPaint.style = Paint.Style.STROKE
        brushPaint.strokeJoin = Paint.Join.ROUND
        brushPaint.strokeCap = Paint.Cap.ROUND
        brushPaint.isAntiAlias = true
        setBrushSize(50)
        setBrushSmoothness(50)
        //Setup the image paint
        bitmapPaint.isDither = true
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
        //Setup the dimming overlay paint
        overlayPaint.isDither = true
        overlayPaint.isAntiAlias = true
        overlayPaint.isFilterBitmap = true
        overlayPaint.color = Color.BLACK
        overlayPaint.alpha = 200
        //Setup the XOR paint
        xorPaint.isDither = true
        xorPaint.isAntiAlias = true
        xorPaint.isFilterBitmap = true
        xorPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        //Setup the DST_OVER paint
        dstOverPaint.isDither = true
        dstOverPaint.isAntiAlias = true
        dstOverPaint.isFilterBitmap = true
        dstOverPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }


    //-----------------------------------------------------------------------------------------------
    //----- History related methods ---------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------
    fun saveMask() {
        maskBitmap?.let {
            if (it.isRecycled.not()) {
                historyCache.saveState(
                    it.copy(Bitmap.Config.ARGB_8888, true)
                )
            }
        }
    }

    private fun updateOriginalBounds() {
        originalBitmap?.let {
            originalBounds.set(0f, 0f, it.width.toFloat(), it.height.toFloat())
        }
        imageMatrix.mapRect(originalBounds)
    }

    private fun updateShapeBounds(){
        shapeBitmap?.let {
            shapeBounds.set(0f, 0f, it.width.toFloat(), it.height.toFloat())
            shapeMatrix.mapRect(shapeBounds)
        }

    }

    /**
     * Scales the source uniformly to fit the view and centres it. For example, a 1000×800 view and
     * a 2000×1000 bitmap give scales of 0.5 and 0.8; the scale is 0.5, the drawn size is 1000×500,
     * left is 0 and top is 150. Any pan or zoom is discarded.
     */
    fun fitOriginalToView() {
        originalBitmap?.let {
            val scaleX: Float = measuredWidth / it.width.toFloat()
            val scaleY: Float = measuredHeight / it.height.toFloat()
            val minScale = min(scaleX, scaleY)
            val scaledWidth = it.width * minScale
            val scaledHeight = it.height * minScale
            val left = measuredWidth / 2f - scaledWidth / 2f
            val top = measuredHeight / 2f - scaledHeight / 2f
            imageMatrix.apply {
                reset()
                postScale(minScale, minScale)
                postTranslate(left, top)
            }
            updateOriginalBounds()
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refitting here matters because a call made before layout sees a measured size of zero
        // and scales to nothing.
        fitOriginalToView()
        invalidate()
    }

    fun getMaskBitmapSticker(): Bitmap? {
        val mask = maskBitmap ?: return null
        val bitmap: Bitmap
        if (!shapeMode) {
            bitmap = BitmapTrimmer.trim(mask, false).first
        } else {
            // The canvas is view-sized because the shape and the source are both drawn with
            // view-space matrices.
            val cutOutBitmap =
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val c = Canvas(cutOutBitmap)
            c.apply {
                shapeBitmap?.let {
                    if (it.isRecycled.not()) {
                        drawBitmap(it, shapeMatrix, bitmapPaint)
                    }
                }
                // SRC_IN keeps the source's pixels only where the shape is opaque. The XOR mode is
                // put back right after, because onDraw depends on it.
                xorPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
            originalBitmap?.let {
                if (it.isRecycled.not()) {
                    c.drawBitmap(it, imageMatrix, xorPaint)
                }
            }
            xorPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            bitmap = BitmapTrimmer.trim(cutOutBitmap, true).first
        }

        // The old sticker is recycled before the new one replaces it.
        lastSticker?.recycle()
        lastSticker = bitmap

        return bitmap
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        if (showOriginal){
            originalBitmap?.let {
                if (!it.isRecycled) canvas.drawBitmap(it, imageMatrix, bitmapPaint)
            }
        }
        // Inside the source's bounds, the source is dimmed by the alpha-200 black overlay. Drawing
        // the shape with XOR turns pixels transparent where both the shape and the dimmed image
        // are opaque. DST_OVER then fills those holes with the undimmed source, so the shape area
        // shows at full brightness.
        if (shapeMode){
            shapeBitmap?.let {
                if (!it.isRecycled){
                    canvas.save()
                    canvas.clipRect(originalBounds)
                    originalBitmap?.let { c->
                        if (!c.isRecycled){
                            canvas.drawBitmap(c, imageMatrix, bitmapPaint)
                            canvas.drawRect(originalBounds, overlayPaint)
                        }
                    }
                    shapeBitmap?.let { s->
                        if (!s.isRecycled){
                            canvas.drawBitmap(s, shapeMatrix, xorPaint)
                        }
                    }
                    originalBitmap?.let { o->
                        if (!o.isRecycled){
                            canvas.drawBitmap(o, imageMatrix, dstOverPaint)
                        }
                    }
                    canvas.restore()
                    // Returning here skips the mask drawing while a shape is shown.
                    return
                }
            }
        }
        if (!showOriginal) {
            canvas.drawRect(
                0f, 0f,
                measuredWidth.toFloat(), measuredHeight.toFloat(),
                backgroundPaint
            )
            maskBitmap?.let {
                canvas.drawBitmap(it, imageMatrix, bitmapPaint)
            }
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches are ignored until both a source and a mask are set; this applies even to shape
        // dragging, which never touches the mask.
        if (event == null || originalBitmap == null) return super.onTouchEvent(event)
        if (maskBitmap == null) return super.onTouchEvent(event)

        // ACTION_MASK strips the pointer index bits, so that secondary pointer down and up events
        // can be matched.
        when (event.action.and(MotionEvent.ACTION_MASK)) {

            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
                touchMode = if (shapeMode.not()){
                    DRAW
                }
                else{
                    SHAPE_DRAG
                }

            }

            MotionEvent.ACTION_MOVE -> {
                if (touchMode == DRAW) {
                    val startX = lastTouchX
                    val startY = lastTouchY
                    val x = event.x
                    val y = event.y
                    val paint: Paint = if (eraseMode) erasePaint else brushPaint
                    // Map the stroke from view coordinates into the original bitmap's coordinates
                    val line: Line = originalBitmap?.let {
                        Line(
                            (startX - originalBounds.left) * it.width / originalBounds.width(),
                            (startY - originalBounds.top) * it.height / originalBounds.height(),
                            (x - originalBounds.left) * it.width / originalBounds.width(),
                            (y - originalBounds.top) * it.height / originalBounds.height()
                        )
                    } ?: Line(0f, 0f, 0f, 0f)
                    val dx = x - startX
                    val dy = y - startY
                    // Ignore movements of a pixel or less
                    if (sqrt(dy * dy + dx * dx) > 1f) {
                        maskCanvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint)
                        lastTouchX = x
                        lastTouchY = y
                        invalidate()
                    }
                } else if (touchMode == SHAPE_DRAG){
                    val changedX = event.x - lastTouchX
                    val changedY = event.y - lastTouchY
                    lastTouchX = event.x
                    lastTouchY = event.y
                    shapeMatrix.apply {
                        postTranslate(changedX, changedY)
                    }
                    updateShapeBounds()
                    invalidate()
                } else if (touchMode == COSPEED) {

                    pinchDistance = spacing(event)
                    if (abs(pinchDistance - startPinchDistance) < 10f) {
                        val changeX = event.getX(0) - lastTouchX
                        val changeY = event.getY(0) - lastTouchY
                        if (shapeMode){
                            shapeMatrix.apply {
                                postTranslate(changeX, changeY)
                            }
                            updateShapeBounds()
                            invalidate()
                        }
                        else{
                            imageMatrix.apply {
                                postTranslate(changeX,changeY)
                            }
                            updateOriginalBounds()
                            invalidate()
                        }
                    }

                    if (abs(pinchDistance - startPinchDistance) > 15f) {
                        if (shapeMode){
                            val scale: Float = pinchDistance / startPinchDistance
                            shapeBitmap?.let {
                                // The scale is rejected if the displayed width would fall below 5%
                                // of the bitmap width. For example, bounds 60 wide, a scale of 0.8
                                // and a bitmap width of 1000 give 48 / 1000 = 0.048, so no scaling
                                // happens.
                                if ((shapeBounds.width() * scale) / it.width < MAX_ZOOM_OUT) return@let
                                shapeMatrix.apply {
                                    postScale(scale, scale, shapeBounds.centerX(), shapeBounds.centerY())
                                }
                                updateShapeBounds()
                                invalidate()
                            }
                        }
                        else{
                            // The source is scaled about the first pointer, whereas the shape is
                            // scaled about its own centre.
                            val scale = pinchDistance / startPinchDistance
                            val pivotX = event.getX(0)
                            val pivotY = event.getY(0)
                            originalBitmap?.let {
                                if ((originalBounds.width() * scale) / it.width < MAX_ZOOM_OUT) return@let
                                imageMatrix.apply {
                                    postScale(scale, scale, pivotX, pivotY)
                                }
                                updateOriginalBounds()
                                invalidate()
                            }
                        }
                    }
                    // Resetting the baseline on every move makes each scale step relative to the
                    // previous event rather than to the gesture start.
                    startPinchDistance = pinchDistance
                    lastTouchX = event.getX(0)
                    lastTouchY = event.getY(0)
                }
            }
            // Only a drawing gesture produces a history snapshot; drags and pinches do not.
            MotionEvent.ACTION_UP -> {
                if (touchMode == DRAW) {
                    saveMask()
                }
                touchMode = NONE
            }

            MotionEvent.ACTION_CANCEL -> {
                if (touchMode == DRAW) {
                    saveMask()
                }
                touchMode = NONE
            }

            // A second finger turns a draw or drag into a pinch, and only when exactly two
            // pointers are down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (touchMode == DRAW || touchMode == SHAPE_DRAG) {
                    if (event.pointerCount == 2) {
                        touchMode = COSPEED
                        startPinchDistance = spacing(event)
                        lastTouchX = event.getX(0)
                        lastTouchY = event.getY(0)
                    }
                }
            }

            // Lifting any pointer ends the gesture; the remaining finger does nothing until a new
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> {
                if (touchMode == DRAW) {
                    saveMask()
                }
                touchMode = NONE
            }

        }
        return true
    }

    /**
     * The brush shader samples the source in bitmap coordinates, matching maskCanvas, so a brush
     * stroke copies the source's own pixels into the mask. Null or recycled bitmaps are ignored.
     */
    fun setOriginalBitmap(value: Bitmap?) {
        value?.let {
            if (!it.isRecycled) {
                originalBitmap = value
                brushPaint.shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                fitOriginalToView()
                invalidate()
            }
        }
    }

    fun setBrushSize(size: Int) {
        // Maps 0–100 linearly onto 20–60 px, so 25 gives 30. Values outside that range are not
        // clamped and extrapolate.
        val realSize = MIN_BRUSH_SIZE + size / 100f * (MAX_BRUSH_SIZE - MIN_BRUSH_SIZE)

        brushPaint.strokeWidth = realSize
        erasePaint.strokeWidth = realSize
    }

    fun setBrushSmoothness(smoothness: Int) {
        val realSmoothness =
            MIN_BRUSH_SMOOTHNESS + smoothness / 100f * (MAX_BRUSH_SMOOTHNESS - MIN_BRUSH_SMOOTHNESS)

        brushPaint.maskFilter = BlurMaskFilter(realSmoothness, BlurMaskFilter.Blur.NORMAL)
        erasePaint.maskFilter = BlurMaskFilter(realSmoothness, BlurMaskFilter.Blur.NORMAL)
    }

    fun setEraseMode(value: Boolean) {
        // The new mode takes effect on the next move event, which is where the paint is chosen.
        eraseMode = value
        invalidate()
    }

    fun setShapeMode(value: Boolean){
        shapeMode = value
        // Refitting discards any pan or zoom applied to the source.
        fitOriginalToView()
        invalidate()
    }
    fun getShapeMode() = shapeMode

    /**
     * Sizes the shape to fit half of the source's displayed size and centres it in the view, so
     * the source must be set and fitted first. For example, bounds of 1000×500 give halves of
     * 500×250; a 200×200 shape gets min(2.5, 1.25) = 1.25 and is drawn at 250×250.
     */
    fun setShapeBitmap(bitmap: Bitmap?){
        bitmap?.let {
            if (it.isRecycled) return@let
            shapeBitmap = it
            val originalWidth = originalBounds.width()/2
            val originalHeight = originalBounds.height()/2
            val scaleToMatchHeight = originalWidth/it.width
            val scaleToMatchWidth = originalHeight/it.height
            val scaleFactor: Float = minOf(scaleToMatchHeight, scaleToMatchWidth)
            val scaledWidth = it.width * scaleFactor
            val scaledHeight = it.height * scaleFactor
            val left: Float = measuredWidth / 2f - scaledWidth / 2f
            val top: Float = measuredHeight / 2f - scaledHeight / 2f
            shapeMatrix.apply {
                reset()
                postScale(scaleFactor, scaleFactor)
                postTranslate(left, top)
            }
            updateShapeBounds()
            invalidate()
        }

    }

    /**
     * Binds the mask to maskCanvas, records it as the first history state and switches the display
     * from the source to the mask.
     */
    fun setMaskBitmap(value: Bitmap?) {
        value?.let {
            if (it.isRecycled) return
            showOriginal = false
            maskBitmap = it
            maskCanvas.setBitmap(it)
            saveMask()
            invalidate()
        }
    }

    /**
     * The listener is handed to historyCache, which holds it from then on.
     */
    fun setUndoRedoListener(listener: BooleanChangeListener) {
        historyCache.listener = listener
    }

    companion object {
        /**
         * Touch modes stored in touchMode; COSPEED is the two-finger pan and pinch.
         */
        private const val DRAW = 2
        private const val COSPEED = 3
        private const val NONE = 1
        private const val SHAPE_DRAG = 4

        private const val MIN_BRUSH_SIZE = 20f
        private const val MAX_BRUSH_SIZE = 60f
        private const val MIN_BRUSH_SMOOTHNESS = 2f
        private const val MAX_BRUSH_SMOOTHNESS = 48f
        /**
         * The smallest allowed ratio of displayed width to bitmap width when pinch-scaling.
         */
        private const val MAX_ZOOM_OUT = 0.05f
        /**
         * Euclidean distance between the first two pointers. It needs at least two pointers, which
         * holds because it is used only after a two-pointer ACTION_POINTER_DOWN.
         */
        private fun spacing(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }
}
