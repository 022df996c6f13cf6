/*
 * Draws its image through a rounded-rectangle clip. On every draw the clip path is rebuilt from
 * the view's current size, the canvas state is saved, the superclass draws inside the clip, and
 * the state is restored.
 */
package com.brarazo.mediapicker.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to a rounded rectangle (the picker's thumbnails).
 */
class ClippedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Eight density-independent pixels, converted once at construction: at density 2.0 the radius
     * is 16 px.
     */
    private val cornerRadius = 8f * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restoring to the saved count removes the clip, so anything drawn on the same canvas
        // afterwards is not clipped.
        canvas.restoreToCount(save)
    }
}
