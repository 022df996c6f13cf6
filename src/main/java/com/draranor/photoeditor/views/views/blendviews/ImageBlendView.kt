/*
 * Shows a second image blended over a photo, with a stroke layer on top that the user paints or
 * erases with a finger. Setters place the blend bitmap (setBlendBitmap) and the paint source
 * (setShaderBitmap), and set the mode and alpha of blendingPaint. onDraw clips to frameRect, draws
 * the blend or hue image through blendMatrix, then draws the stroke bitmap through canvasMatrix.
 * blendMode decides what touches do: 44 ignores them, 33 drags, pinches and rotates the blend
 * image, and any other value paints into drawBitmap or passes multi-finger gestures to the
 * attached ScalingImageView. onMeasure must run before painting, because it creates drawBitmap and
 * drawCanvas.
 */
package com.draranor.photoeditor.views.views.blendviews

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.draranor.photoeditor.views.views.photoview.ScalingImageView
import jp.co.cyberagent.android.gpuimage.GPUImage
import unnamed.BlendMode2
import unnamed.ioThenMain
import kotlinx.coroutines.launch
import unnamed.RectUtil
import unnamed.ShapeMath
import unnamed.UnknownBlendModeException
import kotlin.math.atan2
import kotlin.math.sqrt

class ImageBlendView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * onBlendStart fires on the first finger down and onBlendEnd on any finger up, and only while
     * blendMode is 33.
     */
    interface BlendViewCallbacks {
        fun onBlendStart()
        fun onBlendEnd()
    }

    /**
     * Previous stroke end point, already mapped into drawBitmap coordinates, so each move draws
     * one segment from here.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Previous raw touch position, used only to move blendRect by the step between two move
     * events.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Holds the factor of the latest zoomBy call, not a running product, and setWidth divides by
     * it.
     */
    private var scale = 0f
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var hidden = false
    private var startAngle = 0f
    var circleX = 0f
    /**
     * A non-null value means a second finger went down in blendMode 33, and it allows rotation on
     * move.
     */
    private var touchPoints: FloatArray? = null
    var circleY = 0f
    private var drawBitmap: Bitmap? = null
    private var shader: BitmapShader? = null
    private var shaderBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    private var blendBitmap: Bitmap? = null
    var hueImage: Bitmap? = null
        private set
    private var scalingView: ScalingImageView? = null
    private var hueApplying = false
    private var callback: BlendViewCallbacks? = null
    private val strokePrint: Paint = Paint()
    private val eraseStrokePaint: Paint = Paint()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    val blendingPaint = Paint(Paint.DITHER_FLAG)

    var blendMode = 0
    var canvasMatrix = Matrix()
        private set
    private val savedCanvasMatrix = Matrix()
    private val savedBlendMatrix = Matrix()
    private val matrixBackup = Matrix()
    private val startPoint = PointF()
    private val midPoint = PointF()
    private var startSpacing = 0f
    private var lastSpacing = 0f
    private val pointBuffer = floatArrayOf(0f, 0f)
    private val inverseMatrix = Matrix()
    /**
     * Stroke width in screen units, kept so that zoomBy can run setWidth again with the new scale.
     */
    private var strokeWidth = 0f
    private val frameRect = RectF()
    private val savedFrameRect = RectF()
    /**
     * Screen-space bounds of the blend image. It is kept in step with blendMatrix so pinch and
     * rotate pivot on its center.
     */
    private var blendRect = RectF()
    val blendMatrix = Matrix()
    private val savedBlendMatrixCopy = Matrix()
    private val savedFrameRectCopy = RectF()
    var selectedImageBlendMode = BlendMode2.NORMAL
        private set
    var hueDegree = 0f
    /**
     * 0 is idle, 1 drags the blend image, 2 pinches it, 3 paints strokes, and 5 passes events to
     * scalingView until the next ACTION_DOWN.
     */
    private var touchMode = 0
    var circleWidth = 0f
    fun setEraseMode(mode: Int) {
        blendMode = mode
    }

    fun getShaderBit(): Bitmap? = shaderBitmap

    /**
     * Returns the live stroke layer rather than a copy, so drawing into it changes what the view
     * shows.
     */
    fun getmDrawBit(): Bitmap? = drawBitmap

    fun getBlendBit(): Bitmap? = blendBitmap

    fun setBlendViewCallbacks(callback: BlendViewCallbacks) {
        this.callback = callback
    }

    fun setIntensity(intensity: Float) {
        // The value is truncated to an integer alpha on a 0–255 scale, so 127.9 becomes 127.
        blendingPaint.alpha = intensity.toInt()
        invalidate()
    }

    fun setSmoothness(smoothness: Float) {
        // A new filter replaces the old one on both paints, and it only affects segments drawn
        // after this call.
        eraseStrokePaint.maskFilter =
            BlurMaskFilter(smoothness, BlurMaskFilter.Blur.NORMAL)
        strokePrint.maskFilter = BlurMaskFilter(smoothness, BlurMaskFilter.Blur.NORMAL)
    }

    fun setWidth(width: Float) {
        // circleWidth ends up as width divided by the last zoom factor, cut to an integer. For
        // example, width 30 and scale 1.5 give 30 / 3 = 10, then 10 * 2 = 20.
        val densityValue = width / (2 * scale)
        val test = (densityValue * 2).toInt().toFloat()
        eraseStrokePaint.strokeWidth = width
        strokeWidth = width
        strokePrint.strokeWidth = width
        circleWidth = test
        invalidate()
    }

    /**
     * Runs the lookup filter on a copy of source with the bundled red-lut.png asset, and the
     * result becomes hueImage. newHue is written by the first block and read by the second.
     */
    private fun setRedHueAppliedImage(source: Bitmap) {
        // The filter works on its own copy, so the caller may replace source meanwhile.
        val input = source.copy(source.config, false)
        // hueApplying keeps onDraw from drawing hueImage while a new one is being
        // generated. The main-thread block clears the flag.
        hueApplying = true
        var newHue: Bitmap? = null
        ShapeMath.createScope().launch {
            ioThenMain(
                {
                    val gpuImage: GPUImage = GPUImage(context)
                    gpuImage.setImage(input)
                    val assetManager = context.assets
                    var lut: Bitmap? = null
                    try {
                        val stream = assetManager.open("red-lut.png")
                        lut = stream.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                    }
                    gpuImage.setFilter(GPUImageLookupFilter().apply { bitmap = lut!! })
                    newHue = gpuImage.bitmapWithFilterApplied
                }, {
                    // The old hue bitmap is recycled only after the new one is assigned, so onDraw
                    // never meets a recycled hueImage.
                    val oldBitmap = hueImage
                    hueImage = newHue
                    if (hueImage != oldBitmap && oldBitmap != null) {
                        oldBitmap.recycle()
                    }
                    hueApplying = false
                }
            )
        }
    }

    fun zoomBy(scale: Float, x: Float, y: Float) {
        // Both matrices scale about the same point (x, y), so the stroke layer and the blend image
        // stay lined up.
        canvasMatrix.postScale(scale, scale, x, y)
        blendMatrix.postScale(scale, scale, x, y)
        RectUtil.scaleRect(frameRect, scale)
        this.scale = scale
        // Runs again so circleWidth follows the new zoom factor while strokeWidth itself stays the
        // same.
        setWidth(strokeWidth)
    }

    /**
     * Centers a width × height frame in the measured view, so it needs layout first. Note the
     * parameter order: height comes before width. For a 1080×1920 view, width 1000 and height 800
     * give left 40, top 560, right 1040 and bottom 1360.
     */
    fun attachScalingView(scalingView: ScalingImageView?, height: Float, width: Float) {
        this.scalingView = scalingView
        frameRect.left = measuredWidth / 2f - width / 2f
        frameRect.top = measuredHeight / 2f - height / 2f
        frameRect.right = frameRect.left + width
        frameRect.bottom = frameRect.top + height
        invalidate()
    }

    /**
     * Pairs with restoreState. It snapshots both matrices and frameRect into fields that
     * toggleBlendState does not touch.
     */
    fun saveState() {
        savedCanvasMatrix.set(canvasMatrix)
        savedBlendMatrix.set(blendMatrix)
        savedFrameRect.set(frameRect)
    }

    /**
     * Does nothing for a null or recycled bitmap. Otherwise it recycles the previous blend bitmap,
     * then scales the new one so it covers frameRect and centers it.
     */
    fun setBlendBitmap(bitmap: Bitmap?, hueApplied: Boolean) {
        if (bitmap != null && !bitmap.isRecycled) {
            if (blendBitmap != bitmap && blendBitmap != null) blendBitmap!!.recycle()
            blendBitmap = bitmap
            blendMode = 33
            val boundRect = frameRect
            viewHeight = boundRect.height()
            viewWidth = boundRect.width()
            val bitmapHeight = bitmap.height
            val bitmapWidth = bitmap.width
            blendMatrix.reset()
            // The larger ratio makes the image fill the frame and overflow on one axis. For a
            // 1000×800 frame and a 500×500 bitmap, scale is max(1.6, 2) = 2, so the image is
            // 1000×1000 and its top sits 100 px above the frame top.
            val scale = Math.max(viewHeight / bitmapHeight, viewWidth / bitmapWidth)
            blendMatrix.postScale(scale, scale)
            val scaledBitmapWidth = scale * bitmapWidth
            val scaledBitmapHeight = scale * bitmapHeight
            val scaled_center_x =
                viewWidth / 2f - scaledBitmapWidth / 2f + boundRect.left
            val scaled_center_y =
                viewHeight / 2f - scaledBitmapHeight / 2f + boundRect.top
            blendRect = RectF(
                scaled_center_x,
                scaled_center_y,
                scaled_center_x + scaledBitmapWidth,
                scaled_center_y + scaledBitmapHeight
            )
            blendMatrix.postTranslate(blendRect.left, blendRect.top)
            val largestSide = blendRect.width()
            invalidate()
            // The hue version is built in the background from the bitmap just set. Until it is
            // ready, hueApplying keeps it from being drawn.
            if (hueApplied) {
                setRedHueAppliedImage(blendBitmap!!)
            }
        }
    }

    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        invalidate()
    }

    /**
     * Uses its own snapshot copies, not the ones from saveState. Turning it off restores the blend
     * layout saved when it was turned on.
     */
    fun toggleBlendState(isEnabled: Boolean) {
        val savedFrameRect = savedFrameRectCopy
        val frameRect = frameRect
        val savedBlendMatrix = savedBlendMatrixCopy
        val blendMatrix = blendMatrix
        when (isEnabled) {
            true -> {
                blendMode = 22
                savedBlendMatrix.set(blendMatrix)
                savedFrameRect.set(frameRect)
            }
            false -> {
                blendMode = 33
                blendMatrix.set(savedBlendMatrix)
                frameRect.set(savedFrameRect)
                // A new Matrix object replaces the old one, so a reference taken earlier from
                // canvasMatrix no longer tracks the view.
                canvasMatrix = Matrix()
                invalidate()
            }
        }
    }



    /**
     * Stretches the bitmap, possibly unevenly, so it exactly fills frameRect. The centering
     * offsets therefore reduce to frameRect.left and frameRect.top. Because the shader is set on
     * strokePrint, painted strokes show this bitmap's pixels at their positions.
     */
    fun setShaderBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            shaderBitmap = bitmap
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val bmHeight = bitmap.height.toFloat()
            val bmWidth = bitmap.width.toFloat()
            val matrix = Matrix()
            val boundsRect = frameRect
            val scale_x = boundsRect.width() / bmWidth
            val scale_y = boundsRect.height() / bmHeight
            val scaled_center_x =
                boundsRect.width() / 2f - scale_x * bmWidth / 2f + boundsRect.left
            val scaled_center_y =
                boundsRect.height() / 2f - scale_y * bmHeight / 2f + boundsRect.top
            matrix.postScale(scale_x, scale_y)
            matrix.postTranslate(scaled_center_x, scaled_center_y)
            shader?.setLocalMatrix(matrix)
            strokePrint.shader = shader
        }
    }

    fun setImageBlendMode(mode: BlendMode2, off: Boolean) {
        selectedImageBlendMode = mode
        // Modes are mapped by their declaration order
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (mode.ordinal) {
                0 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.SRC_OVER
                1 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.MULTIPLY
                2 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.SCREEN
                3 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.LIGHTEN
                4 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.DARKEN
                5 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.OVERLAY
                6 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.PLUS
                7 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.DIFFERENCE
                8 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.MODULATE
                9 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.EXCLUSION
                10 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.COLOR_DODGE
                11 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.COLOR_BURN
                12 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.SOFT_LIGHT
                13 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.HARD_LIGHT
                14 -> blendingPaint.blendMode =
                    android.graphics.BlendMode.LUMINOSITY
                else -> throw UnknownBlendModeException()
            }
        } else {
            when (mode.ordinal) {
                0 -> blendingPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                1 -> blendingPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                // This branch comes before the range, so ordinal 6 gets ADD instead of SCREEN.
                6 -> blendingPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.ADD)
                in 2..14 -> blendingPaint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.SCREEN)
                else -> throw UnknownBlendModeException()
            }
        }
        // Redraws only when asked, so a caller can set the mode without a redraw.
        if (off) invalidate()
    }

    fun restoreState() {
        canvasMatrix.set(savedCanvasMatrix)
        blendMatrix.set(savedBlendMatrix)
        frameRect.set(savedFrameRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hidden) return
        canvas.save()
        // Both layers are clipped to frameRect, so any part of the blend image that spills past it
        // stays hidden.
        canvas.clipRect(frameRect)
        // Falls back to the hue image when there is no usable blend bitmap
        if (hueDegree < 0 && blendBitmap != null && !blendBitmap!!.isRecycled) {
            // hueDegree starts at -1, so the blend bitmap is drawn until hueDegree is set to zero
            // or more. After that, the hue image is drawn in its place.
            canvas.drawBitmap(
                blendBitmap!!, blendMatrix, blendingPaint
            )
        } else {
            // Nothing is drawn from this layer while a new hue image is being built.
            if (!hueApplying && hueImage != null && !hueImage!!.isRecycled) canvas.drawBitmap(
                hueImage!!, blendMatrix, blendingPaint
            )
        }
        // The stroke layer is drawn last and with its own paint, so setIntensity and the blend
        // mode never change it.
        if (drawBitmap != null && !drawBitmap!!.isRecycled) canvas.drawBitmap(
            drawBitmap!!, canvasMatrix, bitmapPaint
        )
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The stroke bitmap is created once, at the first measured size, and later measurements
        // keep it. A zero measured size would make createBitmap throw.
        if (drawBitmap == null) {
            viewHeight = measuredHeight.toFloat()
            viewWidth = measuredWidth.toFloat()
            val imageWidth = measuredWidth
            val imageHeight = measuredHeight
            lastTouchX = 0f
            lastTouchY = 0f
            drawBitmap =
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            drawCanvas = Canvas(drawBitmap!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldw, oldH)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        var managed = super.onTouchEvent(motionEvent)
        // In the initial mode 44 every touch is consumed and nothing else happens.
        if (blendMode == 44) {
            return true
        } else if (blendMode == 33) {
            val action = motionEvent.action
            val event = action and MotionEvent.ACTION_MASK
            val point = startPoint
            val matrix = matrixBackup
            val blendMatrix = blendMatrix
            when (event) {
                MotionEvent.ACTION_DOWN -> {
                    matrix.set(blendMatrix)
                    // This sets startPoint to the down position. Move events measure their
                    // translation from this point.
                    point[motionEvent.x] = motionEvent.y
                    touchMode = 1
                    touchPoints = null
                    lastTouchX = motionEvent.x
                    lastTouchY = motionEvent.y
                    callback?.onBlendStart()
                }
                // Lifting any finger ends the gesture. A finger still down does nothing until the
                // next ACTION_DOWN.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    touchMode = 0
                    touchPoints = null
                    callback?.onBlendEnd()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (touchMode == 1) {
                        // The matrix is rebuilt from the backup taken at touch-down and moved by
                        // the total offset, so moves do not pile up rounding drift.
                        blendMatrix.set(matrix)
                        blendMatrix.postTranslate(
                            motionEvent.x - point.x, motionEvent.y - point.y
                        )
                        blendRect.offset(
                            (motionEvent.x - lastTouchX), (motionEvent.y - lastTouchY)
                        )
                        lastTouchX = motionEvent.x
                        lastTouchY = motionEvent.y
                    } else if (touchMode == 2) {
                        // The matrix scale is measured against the starting spacing, but blendRect
                        // is scaled by the step since the last move. With start 200, last 250 and
                        // now 300, the matrix gets 1.5 and the rectangle 1.2.
                        val newDistance = spacingOf(motionEvent)
                        if (newDistance > 10f) {
                            blendMatrix.set(matrix)
                            val scale = newDistance / startSpacing
                            RectUtil.scaleRect(blendRect, (newDistance / lastSpacing))
                            blendMatrix.postScale(
                                scale,
                                scale,
                                blendRect.centerX(),
                                blendRect.centerY()
                            )
                            lastSpacing = newDistance
                        }
                        // The rotation is posted after any scaling, about the same center. It uses
                        // the angle change since the second finger touched down.
                        if (touchPoints != null && motionEvent.pointerCount == 2) {
                            blendMatrix.postRotate(
                                angleOf(motionEvent) - startAngle,
                                blendRect.centerX(),
                                blendRect.centerY()
                            )

                        }
                    }
                    invalidate()
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // If the fingers are 10 px apart or less, touchMode stays 1, and move then
                    // keeps dragging with the first finger.
                    val newDistance = spacingOf(motionEvent)
                    startSpacing = newDistance
                    lastSpacing = newDistance
                    if (newDistance > 10f) {
                        // A new backup is taken here, so the pinch starts from whatever
                        // translation the drag has applied so far.
                        matrix.set(blendMatrix)
                        midPoint[(motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f] =
                            (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f
                        touchMode = 2
                    }

                    touchPoints = FloatArray(4)

                    // Store the initial touch points; a non-null array enables rotation on move
                    touchPoints!![0] = motionEvent.getX(0)
                    touchPoints!![1] = motionEvent.getX(1)
                    touchPoints!![2] = motionEvent.getY(0)
                    touchPoints!![3] = motionEvent.getY(1)
                    startAngle =
                        angleOf(
                            motionEvent
                        )
                }
            }
            return true
        }
        // With blendMode 11 the stroke point moves right by circleWidth and up by 40 −
        // circleWidth. For circleWidth 30 that is 30 right and 10 up.
        val pointX = motionEvent.x + if (blendMode == 11) circleWidth else 0f
        val pointY = motionEvent.y - if (blendMode == 11) 40 - circleWidth else 0f
        pointBuffer[0] = pointX
        pointBuffer[1] = pointY
        val canvasGraphicMatrix = canvasMatrix
        val existingInverse = inverseMatrix
        // Maps the touch into drawBitmap coordinates through the inverse of canvasMatrix, so
        // strokes land correctly at any zoom.
        canvasGraphicMatrix.invert(existingInverse)
        existingInverse.mapPoints(pointBuffer)
        val point = PointF(pointBuffer[0], pointBuffer[1])
        var pointerX = motionEvent.x
        var pointerY = motionEvent.y - 40
        pointBuffer[0] = pointerX
        pointBuffer[1] = pointerY
        canvasMatrix.invert(existingInverse)
        existingInverse.mapPoints(pointBuffer)
        // circleX and circleY always take the touch point shifted 40 px up, in drawBitmap
        // coordinates, without the mode 11 offsets.
        val point1 = PointF(pointBuffer[0], pointBuffer[1])
        pointerX = point.x
        pointerY = point.y
        circleX = point1.x
        circleY = point1.y
        val eventX = motionEvent.action and MotionEvent.ACTION_MASK
        when (eventX) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false from ACTION_DOWN means this view gets no more events for the
                // gesture. So the result of scalingView decides whether painting continues.
                if (scalingView != null) {
                    managed = scalingView!!.onTouchEvent(motionEvent)
                }
                lastX = pointerX
                lastY = pointerY
                touchMode = 3
                return managed
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a second finger has touched down, moves are passed on and nothing more is
                // drawn until a new ACTION_DOWN.
                if (touchMode == 5) {
                    return if (scalingView != null) {
                        scalingView!!.onTouchEvent(motionEvent)
                    } else {
                        managed
                    }
                }
                // blendMode 11 erases with eraseStrokePaint, and every other mode paints with
                // strokePrint, which carries the shader bitmap.
                drawCanvas!!.drawLine(
                    lastX,
                    lastY,
                    pointerX,
                    pointerY,
                    if (blendMode == 11) eraseStrokePaint else strokePrint
                )
                lastX = pointerX
                lastY = pointerY
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                touchMode = 5
                return if (scalingView != null) {
                    scalingView!!.onTouchEvent(motionEvent)
                } else {
                    managed
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // After a multi-finger gesture touchMode stays 5, so each later up event is passed
                // on too.
                if (touchMode != 5) {
                    touchMode = 3
                    invalidate()
                } else {
                    return if (scalingView != null) {
                        scalingView!!.onTouchEvent(motionEvent)
                    } else {
                        managed
                    }
                }
            }
            else -> {
                return managed
            }
        }
        return true
    }

    companion object {
        /**
         * Gives the angle of the line from pointer 1 to pointer 0, in degrees from −180 to 180.
         * Pointer 0 at (100,100) and pointer 1 at (0,0) give 45. It needs at least two pointers.
         */
        @JvmStatic
        fun angleOf(event: MotionEvent): Float {
            // get the angle in radian
            val radian = atan2(
                (event.getY(0) - event.getY(1)).toDouble(),
                (event.getX(0) - event.getX(1)).toDouble()
            )
            // convert radian to degree
            return Math.toDegrees(radian).toFloat()
        }

        @JvmStatic
        fun spacingOf(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }

    init {
        val circlePaint = Paint()
        // The view starts in mode 44, so touches do nothing until a blend bitmap is set or the
        // mode is changed.
        blendMode = 44
        scale = 1f
        startSpacing = 1f
        lastSpacing = startSpacing
        strokeWidth = 30f
        selectedImageBlendMode = BlendMode2.NORMAL
        // A negative start value makes onDraw show the blend bitmap and not the hue image.
        hueDegree = -1f
        touchMode = 0
        blendRect = RectF()
        strokePrint.isDither = true
        strokePrint.style = Paint.Style.STROKE
        strokePrint.strokeJoin = Paint.Join.ROUND
        strokePrint.strokeCap = Paint.Cap.ROUND
        strokePrint.isAntiAlias = true
        strokePrint.maskFilter =
            BlurMaskFilter((16).toFloat(), BlurMaskFilter.Blur.NORMAL)
        // With alpha 0 and DST_IN, covered pixels keep destination × 0. Partial coverage at the
        // blurred, antialiased edge keeps (1 − coverage) of the pixel, so erasing fades out
        // softly.
        eraseStrokePaint.alpha = 0
        eraseStrokePaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        eraseStrokePaint.isAntiAlias = true
        eraseStrokePaint.isDither = true
        eraseStrokePaint.style = Paint.Style.STROKE
        eraseStrokePaint.strokeJoin = Paint.Join.ROUND
        eraseStrokePaint.strokeCap = Paint.Cap.ROUND
        eraseStrokePaint.maskFilter =
            BlurMaskFilter((12).toFloat(), BlurMaskFilter.Blur.NORMAL)
        circlePaint.color = Color.parseColor("#0184FF")
        circlePaint.isDither = true
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = 5f
        circlePaint.flags = Paint.ANTI_ALIAS_FLAG
        strokePrint.strokeWidth = strokeWidth
        eraseStrokePaint.strokeWidth = strokeWidth
        blendingPaint.isAntiAlias = true
        blendingPaint.isFilterBitmap = true
        // circleWidth starts equal to the stroke width, which matches what setWidth gives at scale
        // 1.
        circleWidth = strokeWidth
    }
}
