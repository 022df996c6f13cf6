package com.draranor.photoeditor.views.views.blendviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A hue bar: the colours of the hue circle from left to right, and a thumb the user drags. The
 * bar is split into colorCount steps; the step under the thumb is currentColorIndex and its hue
 * (0..360 degrees) goes to the listener. defaultColorIndex is the middle step, where the thumb
 * starts.
 */
class ColorSeekbar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnColorChangeListener {
        /**
         * hue is in degrees, 0 to 360; color is the bar's colour at the thumb.
         */
        fun onColorChange(index: Int, hue: Float, color: Int)
    }

    val colorCount = 36
    val defaultColorIndex = colorCount / 2
    var currentColorIndex = defaultColorIndex

    /**
     * Width of the bar in pixels and the thumb's x position on it.
     */
    var barWidth = 0f
    var thumbX = 0f

    private var listener: OnColorChangeListener? = null
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val barRect = RectF()

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        this.listener = listener
    }

    /**
     * The hue of a step, in degrees.
     */
    fun hueOf(index: Int): Float = index * 360f / (colorCount - 1)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        barWidth = w.toFloat()
        val colors = IntArray(colorCount) { Color.HSVToColor(floatArrayOf(hueOf(it), 1f, 1f)) }
        barPaint.shader = LinearGradient(0f, 0f, barWidth, 0f, colors, null, Shader.TileMode.CLAMP)
        thumbX = if (colorCount > 1) currentColorIndex * barWidth / (colorCount - 1) else 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHeight = height / 3f
        barRect.set(0f, (height - barHeight) / 2f, barWidth, (height + barHeight) / 2f)
        canvas.drawRoundRect(barRect, barHeight / 2f, barHeight / 2f, barPaint)
        canvas.drawCircle(thumbX.coerceIn(0f, barWidth), height / 2f, height / 2.5f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                if (barWidth <= 0f) return true
                thumbX = event.x.coerceIn(0f, barWidth)
                val index = (thumbX / barWidth * (colorCount - 1)).roundToInt()
                if (index != currentColorIndex || event.action == MotionEvent.ACTION_UP) {
                    currentColorIndex = index
                    val hue = hueOf(index)
                    listener?.onColorChange(index, hue, Color.HSVToColor(floatArrayOf(hue, 1f, 1f)))
                }
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
