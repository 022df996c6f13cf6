/*
 * Clears its whole area to transparent on every draw, using a CLEAR-mode paint.
 */
package com.draranor.feature_effect.presentation.views.cutout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class ClearOverlayView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    val clearPaint=Paint().also {
        it.xfermode=PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // CLEAR sets each covered pixel to fully transparent, whatever the paint's colour.
        canvas?.drawRect(0f,0f,measuredWidth.toFloat(), measuredHeight.toFloat(),clearPaint)
    }

}
