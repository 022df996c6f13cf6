package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The crop frame over the photo on the crop screen. The photo fills the view, so cropRect, in view
 * coordinates, maps onto the bitmap by the view's size. Outside the frame the photo is dimmed.
 */
class CropOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val cropRect = RectF()

    /**
     * False until a ratio has been chosen; then the frame is what the crop keeps.
     */
    val hasCropRect: Boolean
        get() = !cropRect.isEmpty

    private val dimPaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    /**
     * Sets the frame to the largest rect of ratio (width / height) centred in bounds, or in the
     * whole view when bounds is empty; a ratio of 0 or less keeps the whole bounds. bounds stays as
     * it is (the photo's), so each ratio fits the whole photo.
     */
    fun setCropRect(bounds: RectF, ratio: Float) {
        val area = if (bounds.isEmpty) RectF(0f, 0f, width.toFloat(), height.toFloat()) else RectF(bounds)
        if (ratio <= 0f || area.isEmpty) {
            cropRect.set(area)
        } else {
            var w = area.width()
            var h = w / ratio
            if (h > area.height()) {
                h = area.height()
                w = h * ratio
            }
            val left = area.centerX() - w / 2f
            val top = area.centerY() - h / 2f
            cropRect.set(left, top, left + w, top + h)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasCropRect) return
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, cropRect.top, dimPaint)
        canvas.drawRect(0f, cropRect.bottom, w, h, dimPaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint)
        canvas.drawRect(cropRect, framePaint)
    }
}
