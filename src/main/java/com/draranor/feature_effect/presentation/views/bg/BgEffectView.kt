package com.draranor.feature_effect.presentation.views.bg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The background effect screen's picture: the effect's back layer filling the photo's place
 * (mRect), the person cut out of the photo (maskBitmap) in maskRect turned by rotateAngle, and the
 * effect's front layer over both. With showBg (no effect chosen) only the person is drawn, on a
 * transparent background. One finger moves the person, two fingers scale and turn it.
 * BGEffectProcessing composes the same layers on the full-size photo.
 */
class BgEffectView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Size of the photo fitted in this view (set by the fragment before scaleSize).
     */
    @JvmField
    var contentWidth = 0
    @JvmField
    var contentHeight = 0

    /**
     * The fitted photo's place, and the place the effect layers are drawn in (the same unless a
     * caller moves them).
     */
    val bgRect = RectF()
    val mRect = RectF()

    /**
     * The person's place and turn.
     */
    val maskRect = RectF()
    var rotateAngle = 0f

    var maskBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    var frontBitmap: Bitmap? = null
    var showBg = true

    /**
     * The effect's layers under the names the screen's observer sets them by: bgBitmap is the back
     * layer, effectBitmap the front one.
     */
    var bgBitmap: Bitmap?
        get() = backBitmap
        set(value) {
            backBitmap = value
            showBg = backBitmap == null && frontBitmap == null
        }
    var effectBitmap: Bitmap?
        get() = frontBitmap
        set(value) {
            frontBitmap = value
            showBg = backBitmap == null && frontBitmap == null
        }

    /**
     * The view's measured size when the layers were fitted, the layers' place (mRect), and whether
     * the person was moved since.
     */
    var viewWidth = 0f
    var viewHeight = 0f
    val drawRect: RectF
        get() = mRect
    var isTransformed = false

    /** The person mask, as updateBitmap takes it. */
    fun setMaskImage(bitmap: Bitmap?) = updateBitmap(bitmap)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    /**
     * Centres the fitted photo (contentWidth x contentHeight) in the view; the person starts on
     * the whole photo.
     */
    fun scaleSize() {
        val left = (measuredWidth - contentWidth) / 2f
        val top = (measuredHeight - contentHeight) / 2f
        bgRect.set(left, top, left + contentWidth, top + contentHeight)
        mRect.set(bgRect)
        maskRect.set(bgRect)
        rotateAngle = 0f
        invalidate()
    }

    /**
     * Takes an edited person mask (from the erase view); a null or recycled one is ignored.
     */
    fun updateBitmap(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        maskBitmap = bitmap
        invalidate()
    }

    /**
     * Shows an effect's layers; null layers are not drawn.
     */
    fun setBackFrontBitmaps(back: Bitmap?, front: Bitmap?) {
        backBitmap = back
        frontBitmap = front
        showBg = back == null && front == null
        invalidate()
    }

    /**
     * While the original is shown (the compare buttons held down) nothing is drawn, so the photo
     * under this view shows through.
     */
    private var originalShown = false

    /**
     * Set when the person's placement is dropped (back out of edit mode): the next draw puts the
     * person back on the whole photo, unturned.
     */
    var pendingReset = false
        set(value) {
            field = value
            if (value) invalidate()
        }

    fun setShowOriginal(show: Boolean) {
        originalShown = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (originalShown) return
        if (pendingReset) {
            pendingReset = false
            maskRect.set(bgRect)
            rotateAngle = 0f
            isTransformed = false
        }
        canvas.save()
        canvas.clipRect(bgRect)
        val back = backBitmap
        if (!showBg && back != null && !back.isRecycled) {
            canvas.drawBitmap(back, null, mRect, paint)
        }
        val mask = maskBitmap
        if (mask != null && !mask.isRecycled) {
            canvas.save()
            canvas.rotate(rotateAngle, maskRect.centerX(), maskRect.centerY())
            canvas.drawBitmap(mask, null, maskRect, paint)
            canvas.restore()
        }
        val front = frontBitmap
        if (!showBg && front != null && !front.isRecycled) {
            canvas.drawBitmap(front, null, mRect, paint)
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount >= 2) {
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val newSpan = span(event)
                    val newAngle = angle(event)
                    if (lastSpan > 0f) {
                        val scale = newSpan / lastSpan
                        val cx = maskRect.centerX()
                        val cy = maskRect.centerY()
                        val halfW = maskRect.width() * scale / 2f
                        val halfH = maskRect.height() * scale / 2f
                        maskRect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
                    }
                    rotateAngle += newAngle - lastAngle
                    lastSpan = newSpan
                    lastAngle = newAngle
                } else {
                    maskRect.offset(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
                invalidate()
            }
        }
        return true
    }

    private fun span(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
