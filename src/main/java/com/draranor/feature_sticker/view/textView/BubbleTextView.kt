package com.draranor.feature_sticker.view.textView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.sqrt
import unnamed.BubbleTextModel
import unnamed.RectUtil
import unnamed.StickerModuleLoader
import unnamed.TextImageRenderer
import android.graphics.BitmapFactory
import unnamed.AppUtils

/**
 * Draws a bubble sticker as layered bitmaps (outer, inner, text, then border), each with its own
 * matrix. One finger drags the outer, inner and text layers together. Two fingers scale and rotate
 * them about the centre of bounds.
 */
class BubbleTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    interface DoubleTapListener {
        fun onDoubleTapped();
    }

    companion object {
        /**
         * Returned as the finger distance when fewer than two pointers are down.
         */
        val defaultValue: Int = 0
    }

    private var hasBackground: Boolean = false

    /** Whether the colour fill and the border are drawn, read by the save. */
    val bgEnabled: Boolean
        get() = hasBackground

    /** The invert button's state: it toggles this and switches the paints to XOR (on) or back (off). */
    var inverted: Boolean = false
    var anchorX = 0f
    var anchorY = 0f
    var parentWidth = 0f
    var parentHeight = 0f
    var outerMatrix = Matrix()
    val startOuterMatrix = Matrix()
    var innerMatrix = Matrix()
    val startInnerMatrix = Matrix()
    var textMatrix = Matrix()
    val startTextMatrix = Matrix()
    val borderMatrix = Matrix()
    var bounds = RectF()
    private var listener: DoubleTapListener? = null
    var outerBitmap: Bitmap? = null
    var innerBitmap: Bitmap? = null
    var borderBitmap: Bitmap? = null
    var textBitmap: Bitmap? = null
    /**
     * startDistance and scale hold finger spacing in pixels, not a ratio.
     */
    var startDistance = 1f
    var scale = 1f
    var gestureDetector: GestureDetector? = GestureDetector(context, GestureListener())
    val startPoint = PointF()
    val midPoint = PointF()
    var startAngle = 0f
    var bitmapHeight = 0
    var scaleFactor = 0.5f

    var bgColorHex: String = "#FFFFFF"
    private var textColorHex: String = "#000000"
    var bgColor: Int = -1
    var bgOpacity = 255

    object TouchMath {
        fun distanceBetween(event: MotionEvent): Float {
            // Returning 0 for a single pointer lets the callers' "> 10f" checks reject it.
            return if (event.pointerCount < 2) {
                defaultValue.toFloat()
            } else {
                val dx = event.getX(0) - event.getX(1)
                val dy = event.getY(0) - event.getY(1)
                sqrt((dx * dx + dy * dy).toDouble()).toFloat()
            }
        }

        /**
         * Reads pointers 0 and 1 without checking the count, so call it only while two or more
         * pointers are down. The result is in degrees, in the range (-180, 180].
         */
        fun angleBetween(event: MotionEvent): Float {
            val dx = (event.getX(0) - event.getX(1)).toDouble()
            val dy = (event.getY(0) - event.getY(1)).toDouble()
            val rad = atan2(dy, dx)
            return Math.toDegrees(rad).toFloat()
        }
    }


    var outerPaint = Paint()

    // Paint Object for drawing the border bitmap
    var borderPaint = Paint()


    // Paint Object for drawing the inner bitmap
    var innerPaint = Paint()

    var textPaint = Paint()

    init {
        val dst = RectF()
        outerPaint.isDither = true
        outerPaint.isAntiAlias = true
        outerPaint.alpha = 255

        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.alpha = 255

        innerPaint.isDither = true
        innerPaint.isAntiAlias = true
        innerPaint.alpha = 255


        textPaint.isDither = true
        textPaint.isAntiAlias = true
        textPaint.alpha = 255
    }


    /**
     * Scales so that one bitmap side spans half the parent. Width is used unless the parent is
     * wider than tall. Example: parent 1080x1920 with a 500 px wide bitmap gives 1080/2/500 =
     * 1.08. New matrices drop any earlier drag or rotation. parentWidth and parentHeight must be
     * set first, or the factor becomes 0.
     */
    fun fitToParent(bitmap: Bitmap): Float {

        bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width

        scaleFactor = 1f / 2

        scaleFactor =
            if (parentHeight < parentWidth) (parentHeight / 2 / bitmapHeight) else (parentWidth / 2 / bitmapWidth)

        outerMatrix = Matrix()
        innerMatrix = Matrix()
        textMatrix = Matrix()

        outerMatrix.postScale(scaleFactor, scaleFactor)
        innerMatrix.postScale(scaleFactor, scaleFactor)
        textMatrix.postScale(scaleFactor, scaleFactor)

        return scaleFactor


    }

    /**
     * Sets the bgColorHex and textColorHex of a given sticker(outer bgColorHex and Texts color)
     * Texts color for current version can be set to only one color.
     * @param bgColor represent the hex string value of a bgColorHex
     * @param textColor represent the hex string value of the text color
     */
    fun setColors(bgColor: String, textColor: String) {
        bgColorHex = bgColor
        textColorHex = textColor

        // Color.parseColor throws IllegalArgumentException on an unparsable string. Any alpha in
        // the string is replaced by bgOpacity.
        val bgColArrb = Color.parseColor(bgColor)
        val r = Color.red(bgColArrb)
        val g = Color.green(bgColArrb)
        val b = Color.blue(bgColArrb)
        this.bgColor = Color.argb(bgOpacity, r, g, b)


        // SRC_IN keeps each bitmap's alpha shape and replaces its colour, tinting the layer as a
        // mask.
        val outerFilter =
            PorterDuffColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.SRC_IN)
        outerPaint.colorFilter = outerFilter
        // With a background, the inner layer takes the background colour; otherwise it takes the
        // text colour. The text paint shares this filter.
        val innerFilter =
            PorterDuffColorFilter(
                Color.parseColor(if (hasBackground) bgColor else textColor),
                PorterDuff.Mode.SRC_IN
            )
        innerPaint.colorFilter = innerFilter
        textPaint.colorFilter = innerFilter
        invalidate()

    }

    var showOriginal: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    fun setListener(listener: DoubleTapListener?) {
        this.listener = listener
    }

    /**
     *  override method where the drawing is handled
     *  it has all the drawing element where canvas be drawn
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The photo under the bubble, fitted into the view.
        previewBitmap?.let { if (!it.isRecycled) canvas.drawBitmap(it, previewMatrix, null) }
        bubbleModel?.let {
            outerPaint.alpha = it.bubbleAlpha
            innerPaint.alpha = it.textAlpha
            textPaint.alpha = it.textAlpha
        }

        // The fill covers the whole view beneath the layers, and showOriginal does not hide it.
        if (hasBackground) canvas.drawColor(bgColor)


        outerBitmap?.let {
            // A recycled bitmap is skipped because drawing it throws.
            if (!it.isRecycled && !showOriginal) canvas.drawBitmap(
                it,
                outerMatrix,
                outerPaint
            )
        }
        innerBitmap?.let {
            if (!it.isRecycled && !showOriginal) canvas.drawBitmap(
                it,
                innerMatrix,
                innerPaint
            )
        }
        textBitmap?.let {
            if (!it.isRecycled && !showOriginal) canvas.drawBitmap(
                it,
                textMatrix,
                textPaint
            )
        }
        // The border is drawn only with a background. Its matrix is never changed by gestures.
        if (hasBackground) {
            borderBitmap?.let {
                if (!it.isRecycled && !showOriginal) canvas.drawBitmap(
                    it,
                    borderMatrix,
                    borderPaint
                )
            }
        }
        if (watermarked && !showOriginal && textBitmap != null) drawWatermark(canvas)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitPreview()

    }


    private val TOUCH_MODE_IDLE = 0
    private val TOUCH_MODE_SCROLL = 1
    private val TOUCH_MODE_ZOOM_ROTATE = 3
    private var touchMode = TOUCH_MODE_IDLE
    var pointerCoords: FloatArray? = null
    var lastTouchY = 0f
    var lastTouchX = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // The detector sees every event before the early return, so double taps are reported even
        // when there is no text bitmap.
        gestureDetector!!.onTouchEvent(event)

        // Return if the user presses on empty canvas
        if (textBitmap == null || textMatrix == null) {
            // Returning false on ACTION_DOWN means this view receives no further events of that
            // gesture.
            return false
        }
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Moves are applied to these snapshots instead of the live matrices, so error does
                // not build up across move events.
                startOuterMatrix.set(outerMatrix)
                startInnerMatrix.set(innerMatrix)
                startTextMatrix.set(textMatrix)
                startPoint[event.x] = event.y
                touchMode = TOUCH_MODE_SCROLL
                pointerCoords = null

                lastTouchX = event.x
                lastTouchY = event.y
            }

            // Lifting either of two fingers ends the gesture. The remaining finger does not drag
            // until a new ACTION_DOWN.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                touchMode = TOUCH_MODE_IDLE
                pointerCoords = null
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                startDistance = TouchMath.distanceBetween(event)
                // Starting scale at the initial spacing makes the first move's ratio equal
                // current/start spacing.
                scale = startDistance

                // Below 10 px of spacing the view stays in scroll mode, which avoids dividing by a
                // near-zero distance.
                if (startDistance > 10f) {
                    // Update the last drawn position and scale
                    startOuterMatrix.set(outerMatrix)
                    startInnerMatrix.set(innerMatrix)
                    startTextMatrix.set(textMatrix)

                    // Save the midpoint for scaling reference
                    midPoint.set(
                        (event.getX(0) + event.getX(1)) / 2,
                        (event.getY(0) + event.getY(1)) / 2
                    )

                    // Enable zoom and rotate mode
                    touchMode = TOUCH_MODE_ZOOM_ROTATE
                }
                // Save the x & y coodinates of pointer to the array
                pointerCoords = FloatArray(4)
                pointerCoords!![0] = event.getX(0)
                pointerCoords!![1] = event.getX(1)
                pointerCoords!![2] = event.getY(0)
                pointerCoords!![3] = event.getY(1)
                // Find and update the angle
                startAngle = TouchMath.angleBetween(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchMode == TOUCH_MODE_SCROLL) {
                    // Matrices get the total offset from startPoint, while bounds gets only the
                    // step since the last event.
                    outerMatrix.set(startOuterMatrix)
                    innerMatrix.set(startInnerMatrix)
                    textMatrix.set(startTextMatrix)

                    // Update the position
                    val dx = event.x - startPoint.x
                    val dy = event.y - startPoint.y
                    outerMatrix.postTranslate(dx, dy)
                    textMatrix.postTranslate(dx, dy)
                    innerMatrix.postTranslate(dx, dy)
                    bounds.offset(event.x - lastTouchX, event.y - lastTouchY)
                    lastTouchX = event.x
                    lastTouchY = event.y
                } else if (touchMode == TOUCH_MODE_ZOOM_ROTATE) {
                    // Find and save the current scale
                    var skipRotation = false
                    val scale = TouchMath.distanceBetween(event)
                    if (scale > 10f) {

                        // Scaling is tried on a copy first. If the box would exceed the view by
                        // more than 100 px in either dimension, this step's scale is dropped.
                        // Example: measuredWidth 1080 and a trial width of 1200 is rejected.
                        val trialScale = RectF(bounds)
                        RectUtil.scaleRect(trialScale, scale / this.scale)
                        if (  trialScale.width() > measuredWidth + 100 || trialScale.height() > measuredHeight + 100) {
                            skipRotation = true
                        } else {
                            // Restore the matrix from stored values
                            outerMatrix.set(startOuterMatrix)
                            innerMatrix.set(startInnerMatrix)
                            textMatrix.set(startTextMatrix)

                            // Matrices scale from the snapshot by current/start spacing, while
                            // bounds scales by current/last accepted spacing. Example: start 200,
                            // last 250, now 300 gives matrices ×1.5 and bounds ×1.2.
                            val offsetScale = scale / startDistance
                            RectUtil.scaleRect(bounds, scale / this.scale)

                            outerMatrix.postScale(
                                offsetScale,
                                offsetScale,
                                bounds.centerX(),
                                bounds.centerY()
                            )
                            innerMatrix.postScale(
                                offsetScale,
                                offsetScale,
                                bounds.centerX(),
                                bounds.centerY()
                            )
                            textMatrix.postScale(
                                offsetScale,
                                offsetScale,
                                bounds.centerX(),
                                bounds.centerY()
                            )
                            this.scale = scale
                        }
                    }


                    // Rotate the matrix with the current angle
                    if (pointerCoords != null && event.pointerCount == 2) {
                        var offsetAngle = TouchMath.angleBetween(event) - startAngle
                        // When scaling was rejected, the matrices were not restored. Rotation then
                        // adds onto their current state, damped to one hundredth.
                        if (skipRotation) offsetAngle /= 100f
                        outerMatrix.postRotate(offsetAngle, bounds.centerX(), bounds.centerY())
                        innerMatrix.postRotate(offsetAngle, bounds.centerX(), bounds.centerY())
                        textMatrix.postRotate(offsetAngle, bounds.centerX(), bounds.centerY())


                    }
                }
                invalidate()
            }


        }
        return true
    }

    /**
     * Custom Gesture listener for handling ongoing gestures drawing on canvas
     */
    internal inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            listener?.onDoubleTapped()
            return true
        }
    }

    /**
     * opacity is an alpha from 0 to 255. It is kept in bgOpacity so that a later setColors reuses
     * it for the fill colour.
     */
    fun setBGOpacity(opacity: Int) {
        // Set the paint's alpha (opacity) value directly
        this.outerPaint.alpha = opacity
        bgOpacity = opacity


        val bgColArrb = Color.parseColor(bgColorHex)
        val r = Color.red(bgColArrb)
        val g = Color.green(bgColArrb)
        val b = Color.blue(bgColArrb)
        bgColor = Color.argb(bgOpacity, r, g, b)
        invalidate()
    }

    /**
     * Inner and text layers share one opacity. The colour filter leaves paint alpha unchanged.
     */
    fun setTextOpacity(opacity: Int) {
        this.innerPaint.alpha = opacity
        this.textPaint.alpha = opacity
        invalidate()
    }

    /** The bubble style shown, set by setBubbleData; its text and opacities are read on draw. */
    var bubbleModel: BubbleTextModel? = null

    /** The photo the bubble is placed on, and where it is drawn in the view. */
    var previewBitmap: Bitmap? = null
    val previewMatrix = Matrix()

    private var watermarked = false
    private val watermarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(150, 255, 255, 255)
        textSize = 28f
    }

    /**
     * Shows the bubble style of model with its text as it is now: the text is rendered from the
     * model's fonts first.
     */
    fun setBubbleData(model: BubbleTextModel) {
        setBubbleData(model, TextImageRenderer.renderBubbleText(model))
    }

    /**
     * Shows the bubble style of model around textBitmap, centred on the photo: the outer and inner
     * images come from the style's pack (filesDir/bubbles/<id>/), sized to hold the text. Pattern
     * type 1 is the text alone, 2 puts it in the outer image, 3 in the inner image framed by the
     * outer one, 4 between two bands of the outer image. A null text bitmap changes nothing.
     */
    fun setBubbleData(model: BubbleTextModel, textBitmap: Bitmap?) {
        if (textBitmap == null) return
        bubbleModel = model
        val dir = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.bubblesFolder
        val padding = model.padding
        val textW = textBitmap.width
        val textH = textBitmap.height
        var outer: Bitmap? = null
        var inner: Bitmap? = null
        val outerImage = model.outerBitmapPath?.let { BitmapFactory.decodeFile(AppUtils.resolveImagePath("$dir/$it")) }
        val innerImage = model.innerBitmapPath?.let { BitmapFactory.decodeFile(AppUtils.resolveImagePath("$dir/$it")) }
        when (model.patternType) {
            2 -> if (outerImage != null) {
                val scale = maxOf((textH * (1 + padding)) / outerImage.height, (textW * (1 + padding)) / outerImage.width)
                outer = Bitmap.createScaledBitmap(outerImage, (outerImage.width * scale).toInt().coerceAtLeast(1),
                    (outerImage.height * scale).toInt().coerceAtLeast(1), true)
            }
            3 -> if (innerImage != null) {
                val scale = maxOf((textH * (1 + padding)) / innerImage.height, (textW * (1 + padding)) / innerImage.width)
                val w = (innerImage.width * scale).toInt().coerceAtLeast(1)
                val h = (innerImage.height * scale).toInt().coerceAtLeast(1)
                inner = Bitmap.createScaledBitmap(innerImage, w, h, true)
                if (outerImage != null) outer = Bitmap.createScaledBitmap(outerImage, w + 40, h + 40, true)
            }
            4 -> if (outerImage != null) {
                val w = textW + 30
                val band = (outerImage.height * w / outerImage.width).coerceAtLeast(1)
                val framed = Bitmap.createBitmap(w, band * 2 + textH + 60, Bitmap.Config.ARGB_8888)
                val bandBitmap = Bitmap.createScaledBitmap(outerImage, w, band, true)
                val frameCanvas = Canvas(framed)
                frameCanvas.drawBitmap(bandBitmap, 0f, 0f, null)
                frameCanvas.drawBitmap(bandBitmap, 0f, (framed.height - band).toFloat(), null)
                outer = framed
            }
        }
        if (parentWidth <= 0f || parentHeight <= 0f) {
            parentWidth = width.toFloat()
            parentHeight = height.toFloat()
        }
        // One scale for every layer, taken from the largest one, so the layers stay aligned.
        val scale = fitToParent(outer ?: inner ?: textBitmap)
        val offsetX = previewRect().left
        val offsetY = previewRect().top
        outer?.let { centre(outerMatrix, it, scale, offsetX, offsetY) }
        inner?.let { centre(innerMatrix, it, scale, offsetX, offsetY) }
        centre(textMatrix, textBitmap, scale, offsetX, offsetY)
        val largest = outer ?: inner ?: textBitmap
        bounds.set(0f, 0f, largest.width.toFloat(), largest.height.toFloat())
        (if (outer != null) outerMatrix else if (inner != null) innerMatrix else textMatrix).mapRect(bounds)
        this.outerBitmap = outer
        this.innerBitmap = inner
        this.textBitmap = textBitmap
        invalidate()
    }

    private fun centre(matrix: Matrix, bitmap: Bitmap, scale: Float, offsetX: Float, offsetY: Float) {
        matrix.postTranslate(
            offsetX + parentWidth / 2f - bitmap.width * scale / 2f,
            offsetY + parentHeight / 2f - bitmap.height * scale / 2f
        )
    }

    /** Where the photo is drawn in the view; the whole view while there is none. */
    private fun previewRect(): RectF {
        val photo = previewBitmap ?: return RectF(0f, 0f, width.toFloat(), height.toFloat())
        val rect = RectF(0f, 0f, photo.width.toFloat(), photo.height.toFloat())
        previewMatrix.mapRect(rect)
        return rect
    }

    /**
     * A new photo under the bubble: it is fitted into the view, and the bubble is laid out on the
     * photo's area.
     */
    fun updateUIForChangePreviewBitmap(bitmap: Bitmap) {
        previewBitmap = bitmap
        fitPreview()
        bubbleModel?.let { model -> textBitmap?.let { setBubbleData(model, it) } }
        invalidate()
    }

    private fun fitPreview() {
        val photo = previewBitmap ?: return
        if (width == 0 || height == 0) return
        previewMatrix.setRectToRect(
            RectF(0f, 0f, photo.width.toFloat(), photo.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        val rect = previewRect()
        parentWidth = rect.width()
        parentHeight = rect.height()
    }

    /** The plan without pro access marks the bubble with the app's name. */
    fun addWatermark() {
        watermarked = true
        invalidate()
    }

    fun removeWatermark() {
        watermarked = false
        invalidate()
    }

    private fun drawWatermark(canvas: Canvas) {
        val rect = previewRect()
        canvas.drawText(context.getString(com.welvaria.photoeditor.R.string.app_name),
            rect.right - watermarkPaint.measureText(context.getString(com.welvaria.photoeditor.R.string.app_name)) - 16f,
            rect.bottom - 16f, watermarkPaint)
    }

    /**
     * The bubble as the user placed it, drawn on a transparent layer the size of photo (the photo
     * shown under the bubble, at its own resolution).
     */
    fun renderLayer(photo: Bitmap): Bitmap {
        val layer = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(layer)
        val toPhoto = Matrix()
        previewMatrix.invert(toPhoto)
        canvas.concat(toPhoto)
        val keep = previewBitmap
        previewBitmap = null
        val original = showOriginal
        showOriginal = false
        draw(canvas)
        showOriginal = original
        previewBitmap = keep
        return layer
    }
}
