package com.draranor.feature_double_exposure.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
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
import unnamed.AddImageViewHelper
import unnamed.BlendMode2
import unnamed.BlendModeValues
import unnamed.BooleanChangeListener
import unnamed.DrawingHistory
import unnamed.HandleSizes
import unnamed.RectUtil
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The add-image canvas: the photo being edited (setBitmap), fitted into mainImgContainer above the
 * tools bar, and a second photo laid over it (setWorkingBitmap) in secondImgContainer, turned by
 * imgRotation. One finger moves the added photo; its handles (AddImageViewHelper) delete it
 * (top-left), turn and scale it (bottom-right) or stretch one side (edge midpoints); two fingers
 * turn and scale it. In erase mode a finger rubs the added photo out instead: the strokes go into a
 * mask of the photo's size, and each finished stroke is a step of mHistory. Opacity and blend mode
 * live in bitmapPaint, which the save step (BlendTask) draws with too. All rects are in view pixels.
 */
class AddImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * onTouchDown: the delete handle was tapped (the added photo is to go). onStateChanged: a
     * gesture or a stroke on the added photo has ended.
     */
    interface Callback {
        fun onTouchDown()
        fun onStateChanged()
    }

    private var callback: Callback? = null
    private val helper = AddImageViewHelper()

    private var mainBitmap: Bitmap? = null
    /** The added photo's pixels, before erasing. */
    private var sourceBitmap: Bitmap? = null
    /** Opaque where the added photo shows, clear where it is rubbed out; the size of sourceBitmap. */
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /** False while the mask is still all opaque, so workingBitmap can give the photo itself. */
    private var hasErased = false

    /** Where the edited photo is drawn. */
    val mainImgContainer = RectF()

    /** Where the added photo is drawn, before its turn. */
    val secondImgContainer: RectF
        get() = helper.imgRect

    /** The added photo's turn: degrees and the pivot's x and y. */
    val imgRotation: Triple<Float, Float, Float>
        get() = Triple(helper.rotationAngle, helper.rotationCenter.x, helper.rotationCenter.y)

    /** Opacity (alpha) and blend mode of the added photo. */
    val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    /** The erase steps: every finished stroke saves the mask; undo() puts back the current one. */
    val mHistory = DrawingHistory(RectUtil.getCachePath(), "ADD_IMAGE_VIEW")

    /**
     * A new photo of another shape keeps the place's width and takes its own height (true), or is
     * stretched into the place (false).
     */
    var keepAspect = true

    private var toolBarContainerHeight = 0
    private var eraseMode = false
    private var showFrame = true
    private var showHandles = true
    private var brushSize = 40f * resources.displayMetrics.density

    private var touchMode = TOUCH_NONE
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpacing = 0f
    private var lastAngle = 0f
    private var erasing = false

    private val photoPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        // Keeps the photo's pixels only where the mask is opaque.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val handleMarkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    /** The photo being edited; the added photo is blended over it. */
    fun setBitmap(bitmap: Bitmap?) {
        mainBitmap = bitmap
        updateContainer()
        invalidate()
    }

    /**
     * The added photo's pixels. The first one is placed in the middle of the photo at up to half
     * its width; one of another size takes the current place (see keepAspect) and starts a new
     * mask; one of the same size keeps place and erasing.
     */
    fun setWorkingBitmap(bitmap: Bitmap?) {
        bitmap ?: return
        val old = sourceBitmap
        sourceBitmap = bitmap
        if (old == null || helper.imgRect.isEmpty) {
            place(bitmap)
        } else if (old.width != bitmap.width || old.height != bitmap.height) {
            refit(bitmap, keepAspect)
        }
        if (maskBitmap?.width != bitmap.width || maskBitmap?.height != bitmap.height) {
            resetMask(bitmap.width, bitmap.height, null)
        }
        invalidate()
    }

    /** The added photo as it shows: the rubbed-out parts transparent. */
    val workingBitmap: Bitmap?
        get() {
            val source = sourceBitmap ?: return null
            val mask = maskBitmap
            if (!hasErased || mask == null) return source
            val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(source, 0f, 0f, null)
            canvas.drawBitmap(mask, 0f, 0f, maskPaint)
            return result
        }

    /** Another photo to add: it takes the current place (if any) and starts with nothing erased. */
    fun replaceAddedBitmap(bitmap: Bitmap?) {
        bitmap ?: return
        val old = sourceBitmap
        sourceBitmap = bitmap
        if (old == null || helper.imgRect.isEmpty) place(bitmap) else refit(bitmap, keepAspect)
        resetMask(bitmap.width, bitmap.height, null)
        invalidate()
    }

    /**
     * A tool's new look of the added photo of the same size (a filter): it replaces the pixels;
     * place and erasing stay. Of another size it is taken as a crop.
     */
    fun applyShader(bitmap: Bitmap?) {
        bitmap ?: return
        val source = sourceBitmap
        if (source != null && (source.width != bitmap.width || source.height != bitmap.height)) {
            applyCrop(bitmap)
            return
        }
        sourceBitmap = bitmap
        invalidate()
    }

    /**
     * A crop of the added photo as it showed (workingBitmap): the place takes the crop's shape
     * about the same centre, the crop's transparent parts stay erased, and the erase history
     * starts again.
     */
    fun applyCrop(bitmap: Bitmap?) {
        bitmap ?: return
        sourceBitmap = bitmap
        if (helper.imgRect.isEmpty) place(bitmap) else refit(bitmap, true)
        resetMask(bitmap.width, bitmap.height, bitmap)
        invalidate()
    }

    /**
     * Mirrors the added photo left to right (true) or top to bottom, with its erasing; the erase
     * history starts again from here.
     */
    fun flip(horizontal: Boolean) {
        val source = sourceBitmap ?: return
        sourceBitmap = mirrored(source, horizontal)
        maskBitmap?.let { mask ->
            val flipped = mirrored(mask, horizontal)
            maskBitmap = flipped
            maskCanvas = Canvas(flipped)
            mHistory.reset()
            mHistory.saveState(flipped.copy(Bitmap.Config.ARGB_8888, true))
        }
        invalidate()
    }

    private fun mirrored(bitmap: Bitmap, horizontal: Boolean): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val matrix = Matrix()
        matrix.setScale(if (horizontal) -1f else 1f, if (horizontal) 1f else -1f, bitmap.width / 2f, bitmap.height / 2f)
        Canvas(result).drawBitmap(bitmap, matrix, photoPaint)
        return result
    }

    /**
     * Puts back the mask of mHistory's current step; the caller moves mHistory first (undo() or
     * redo()). A step of another size (before a crop) is not used.
     */
    fun undo() {
        val source = sourceBitmap ?: return
        val saved = mHistory.loadCurrentBitmap() ?: return
        if (saved.width != source.width || saved.height != source.height) return
        maskBitmap = saved
        maskCanvas = Canvas(saved)
        hasErased = true
        invalidate()
    }

    fun setViewListener(listener: Callback?) {
        callback = listener
    }

    /** Told whether an erase step can be undone (primary) and redone (secondary). */
    fun setToolsControlListener(listener: BooleanChangeListener?) {
        mHistory.listener = listener
        mHistory.notifyListener()
    }

    /**
     * True: a touch that starts outside the added photo and its handles is left to the views
     * under this one (the collage's cells once its add-image tool is closed).
     */
    var passTouchesOutside = false

    /** Takes the added photo away (the collage's remove): nothing is drawn or saved over the photo. */
    fun clearAddedBitmap() {
        sourceBitmap = null
        maskBitmap = null
        maskCanvas = null
        hasErased = false
        helper.imgRect.setEmpty()
        mHistory.reset()
        invalidate()
    }

    /** Both listeners at once (the collage's add-image tool). */
    fun setToolCallback(callback: Callback?, undoRedoListener: BooleanChangeListener?) {
        setViewListener(callback)
        setToolsControlListener(undoRedoListener)
    }

    /** The height of the tools over the bottom of this view: the photo is fitted above them. */
    fun setToolBarContainerHeight(height: Int) {
        if (height == toolBarContainerHeight) return
        toolBarContainerHeight = height
        updateContainer()
        invalidate()
    }

    /** On: a finger rubs the added photo out; off: it moves the photo. */
    fun setEraseMode(erase: Boolean) {
        eraseMode = erase
        erasing = false
        invalidate()
    }

    /**
     * Shows or hides the frame round the added photo and its handles; without handles only the
     * photo itself can be moved, and a tap on it shows them again. Leaves erase mode.
     */
    fun setDrawing(frame: Boolean, handles: Boolean) {
        showFrame = frame
        showHandles = handles
        setEraseMode(false)
    }

    /** The eraser's width in dp. */
    fun setBrushSize(size: Float) {
        brushSize = size * resources.displayMetrics.density
        invalidate()
    }

    /** The added photo's opacity, 0 (unseen) to 255. */
    fun setOpacity(opacity: Int) {
        bitmapPaint.alpha = opacity.coerceIn(0, 255)
        invalidate()
    }

    /** How the added photo mixes with the photo under it. */
    fun setBlendMode(mode: BlendMode2) {
        BlendModeValues.applyTo(bitmapPaint, mode)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateContainer()
    }

    /**
     * Fits the edited photo into the space above the tools. A placed photo keeps its place on the
     * photo; a photo that came before the first layout is placed now.
     */
    private fun updateContainer() {
        val main = mainBitmap ?: return
        val areaWidth = width.toFloat()
        val areaHeight = (height - toolBarContainerHeight).toFloat()
        if (areaWidth <= 0f || areaHeight <= 0f || main.width <= 0 || main.height <= 0) return
        val scale = min(areaWidth / main.width, areaHeight / main.height)
        val fittedWidth = main.width * scale
        val fittedHeight = main.height * scale
        val old = RectF(mainImgContainer)
        mainImgContainer.set(
            (areaWidth - fittedWidth) / 2f,
            (areaHeight - fittedHeight) / 2f,
            (areaWidth + fittedWidth) / 2f,
            (areaHeight + fittedHeight) / 2f
        )
        helper.viewContainer.set(mainImgContainer)
        if (!helper.imgRect.isEmpty && !old.isEmpty && old != mainImgContainer) {
            val factor = mainImgContainer.width() / old.width()
            val rect = helper.imgRect
            rect.set(
                mainImgContainer.left + (rect.left - old.left) * factor,
                mainImgContainer.top + (rect.top - old.top) * factor,
                mainImgContainer.left + (rect.right - old.left) * factor,
                mainImgContainer.top + (rect.bottom - old.top) * factor
            )
            helper.rotationCenter.set(
                mainImgContainer.left + (helper.rotationCenter.x - old.left) * factor,
                mainImgContainer.top + (helper.rotationCenter.y - old.top) * factor
            )
            helper.initialImgWidth *= factor
            helper.updateHandleRects()
        } else if (helper.imgRect.isEmpty) {
            sourceBitmap?.let { place(it) }
        }
    }

    /** The first place: centred on the photo, at most half its width, unturned. */
    private fun place(bitmap: Bitmap) {
        if (mainImgContainer.isEmpty) return
        helper.viewContainer.set(mainImgContainer)
        helper.rotationAngle = 0f
        // A point outside the container makes initRect centre the rect.
        helper.initRect(bitmap.height.toFloat(), bitmap.width.toFloat(), PointF(-1f, -1f))
    }

    /** Keeps the centre and the width; the height follows the bitmap's shape when keepShape. */
    private fun refit(bitmap: Bitmap, keepShape: Boolean) {
        val rect = helper.imgRect
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val halfWidth = rect.width() / 2f
        val halfHeight = if (keepShape) halfWidth * bitmap.height / bitmap.width else rect.height() / 2f
        helper.imgRect = RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
        helper.rotationCenter.set(centerX, centerY)
        helper.updateHandleRects()
    }

    /**
     * A new mask: opaque, or shaped by the alpha of shape; the history starts from it.
     */
    private fun resetMask(width: Int, height: Int, shape: Bitmap?) {
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        if (shape == null) {
            mask.eraseColor(Color.WHITE)
        } else {
            val alpha = shape.extractAlpha()
            canvas.drawBitmap(alpha, 0f, 0f, Paint().apply { color = Color.WHITE })
            alpha.recycle()
        }
        maskBitmap = mask
        maskCanvas = canvas
        hasErased = shape != null && shape.hasAlpha()
        mHistory.reset()
        mHistory.saveState(mask.copy(Bitmap.Config.ARGB_8888, true))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // One layer for both photos, so a blend mode mixes the added photo with the photo only.
        val layer = canvas.saveLayer(null, null)
        mainBitmap?.takeIf { !it.isRecycled }?.let {
            canvas.drawBitmap(it, null, mainImgContainer, photoPaint)
        }
        val source = sourceBitmap?.takeIf { !it.isRecycled }
        val rect = helper.imgRect
        if (source != null && !rect.isEmpty) {
            canvas.save()
            // The saved photo is cut to the edited photo, so the view shows it so too.
            canvas.clipRect(mainImgContainer)
            canvas.rotate(helper.rotationAngle, helper.rotationCenter.x, helper.rotationCenter.y)
            // Opacity and blend mode apply to the erased photo as a whole when the layer closes.
            canvas.saveLayer(rect, bitmapPaint)
            canvas.drawBitmap(source, null, rect, photoPaint)
            maskBitmap?.let { canvas.drawBitmap(it, null, rect, maskPaint) }
            canvas.restore()
            canvas.restore()
        }
        canvas.restoreToCount(layer)
        if (source != null && !rect.isEmpty) {
            canvas.save()
            canvas.rotate(helper.rotationAngle, helper.rotationCenter.x, helper.rotationCenter.y)
            if (showFrame) canvas.drawRect(rect, framePaint)
            if (showHandles && !eraseMode) drawHandles(canvas)
            canvas.restore()
        }
        if (eraseMode && erasing) {
            canvas.drawCircle(lastX, lastY, brushSize / 2f, cursorPaint)
        }
    }

    private fun drawHandles(canvas: Canvas) {
        val radius = HandleSizes.cornerHandleSize * 0.6f
        // Delete: a cross.
        val delete = helper.dltRect
        canvas.drawCircle(delete.centerX(), delete.centerY(), radius, handlePaint)
        val arm = radius * 0.45f
        canvas.drawLine(delete.centerX() - arm, delete.centerY() - arm, delete.centerX() + arm, delete.centerY() + arm, handleMarkPaint)
        canvas.drawLine(delete.centerX() - arm, delete.centerY() + arm, delete.centerX() + arm, delete.centerY() - arm, handleMarkPaint)
        // Turn and scale: a ring.
        val rotate = helper.rotateRect
        canvas.drawCircle(rotate.centerX(), rotate.centerY(), radius, handlePaint)
        canvas.drawCircle(rotate.centerX(), rotate.centerY(), radius * 0.5f, handleMarkPaint)
        // Sides: small dots.
        val sideRadius = HandleSizes.sideHandleSize * 0.4f
        for (side in listOf(helper.leftShiftRect, helper.topShiftRect, helper.rightShiftRect, helper.bottomShiftRect)) {
            canvas.drawCircle(side.centerX(), side.centerY(), sideRadius, handlePaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sourceBitmap == null || helper.imgRect.isEmpty) return false
        if (eraseMode) return onEraseTouch(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                val hit = helper.getHitHandle(event.x, event.y)
                touchMode = when {
                    hit == HIT_BODY -> HIT_BODY
                    !showHandles -> TOUCH_NONE
                    else -> hit
                }
                if (passTouchesOutside && (touchMode == TOUCH_NONE || touchMode == HIT_NOTHING)) return false
                if (touchMode == HIT_DELETE) {
                    touchMode = TOUCH_NONE
                    callback?.onTouchDown()
                    return true
                }
                if (touchMode == HIT_BODY && !showHandles) {
                    showFrame = true
                    showHandles = true
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                touchMode = TOUCH_PINCH
                lastSpacing = spacing(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_MOVE -> {
                when (touchMode) {
                    HIT_BODY -> move(event.x - lastX, event.y - lastY)
                    HIT_ROTATE -> turnAndScale(event.x, event.y)
                    HIT_LEFT, HIT_TOP, HIT_RIGHT, HIT_BOTTOM -> stretch(touchMode, event.x, event.y)
                    TOUCH_PINCH -> if (event.pointerCount >= 2) {
                        val spacing = spacing(event)
                        val angle = angle(event)
                        if (lastSpacing > 0f) helper.scaleRect(spacing / lastSpacing)
                        helper.rotationAngle += angle - lastAngle
                        lastSpacing = spacing
                        lastAngle = angle
                    }
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> if (touchMode == TOUCH_PINCH) touchMode = TOUCH_NONE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchMode != TOUCH_NONE && touchMode != HIT_NOTHING) callback?.onStateChanged()
                touchMode = TOUCH_NONE
            }
        }
        invalidate()
        return true
    }

    private fun move(dx: Float, dy: Float) {
        helper.imgRect.offset(dx, dy)
        helper.rotationCenter.offset(dx, dy)
        helper.updateHandleRects()
    }

    /** The bottom-right handle: the photo turns and scales about its centre with the finger. */
    private fun turnAndScale(x: Float, y: Float) {
        val centerX = helper.rotationCenter.x
        val centerY = helper.rotationCenter.y
        val lastDistance = hypot(lastX - centerX, lastY - centerY)
        val distance = hypot(x - centerX, y - centerY)
        val turn = Math.toDegrees(
            (atan2(y - centerY, x - centerX) - atan2(lastY - centerY, lastX - centerX)).toDouble()
        ).toFloat()
        helper.rotationAngle += turn
        if (lastDistance > 0f) helper.scaleRect(distance / lastDistance)
    }

    /**
     * A side handle: that side follows the finger (in the photo's unturned frame), the opposite
     * side stays where it shows.
     */
    private fun stretch(side: Int, x: Float, y: Float) {
        val point = PointF(x, y)
        RectUtil.rotatePoint(point, helper.rotationCenter.x, helper.rotationCenter.y, -helper.rotationAngle)
        val rect = helper.imgRect
        val minSide = HandleSizes.cornerHandleSize.toFloat()
        when (side) {
            HIT_LEFT -> rect.left = min(point.x, rect.right - minSide)
            HIT_RIGHT -> rect.right = maxOf(point.x, rect.left + minSide)
            HIT_TOP -> rect.top = min(point.y, rect.bottom - minSide)
            HIT_BOTTOM -> rect.bottom = maxOf(point.y, rect.top + minSide)
        }
        // Turn the new centre as the drawing does, then keep the photo turned about it: the
        // photo shows exactly where it showed, and the centre is the pivot again.
        val center = PointF(rect.centerX(), rect.centerY())
        RectUtil.rotatePoint(center, helper.rotationCenter.x, helper.rotationCenter.y, helper.rotationAngle)
        rect.offset(center.x - rect.centerX(), center.y - rect.centerY())
        helper.rotationCenter.set(center.x, center.y)
        helper.updateHandleRects()
    }

    private fun onEraseTouch(event: MotionEvent): Boolean {
        maskBitmap ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                erasing = true
                eraseLine(event.x, event.y, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (erasing) eraseLine(lastX, lastY, event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (erasing) {
                    maskBitmap?.let { mHistory.saveState(it.copy(Bitmap.Config.ARGB_8888, true)) }
                    callback?.onStateChanged()
                }
                erasing = false
            }
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }

    /** Clears the mask along the stroke, taken from view pixels into the photo's pixels. */
    private fun eraseLine(startX: Float, startY: Float, endX: Float, endY: Float) {
        val mask = maskBitmap ?: return
        val canvas = maskCanvas ?: return
        val rect = helper.imgRect
        val line = helper.mapToImageCrop(mask, rect, helper.rotationAngle, startX, startY, endX, endY)
        erasePaint.strokeWidth = brushSize * mask.width / rect.width()
        if (line.startX == line.endX && line.startY == line.endY) {
            canvas.drawPoint(line.startX, line.startY, erasePaint)
        } else {
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, erasePaint)
        }
        hasErased = true
    }

    private fun spacing(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
    ).toFloat()

    private companion object {
        // AddImageViewHelper.getHitHandle's codes, and two of the view's own.
        const val HIT_NOTHING = 1
        const val HIT_BODY = 2
        const val HIT_DELETE = 3
        const val HIT_ROTATE = 4
        const val HIT_LEFT = 6
        const val HIT_TOP = 7
        const val HIT_RIGHT = 8
        const val HIT_BOTTOM = 9
        const val TOUCH_NONE = 0
        const val TOUCH_PINCH = 10
    }
}
