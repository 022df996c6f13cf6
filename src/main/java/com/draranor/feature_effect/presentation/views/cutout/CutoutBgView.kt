/*
 * Draws a cut-out foreground through frontMatrix and puts a background bitmap behind it through
 * bgMatrix. With neither bitmap, it fills the view with emptyPaint. sizeState publishes the
 * measured size after each layout change. At construction, a coroutine passes shaderLoader and
 * invalidator to ioThenMain.
 */
package com.draranor.feature_effect.presentation.views.cutout

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.ShapeMath
import unnamed.ioThenMain
import kotlinx.coroutines.launch
import unnamed.CutoutBgInvalidator
import unnamed.CutoutBgShaderLoader
import unnamed.Pair2

class CutoutBgView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
    var frontBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    private val frontPaint = Paint()
    private val backPaint = Paint()

    val frontMatrix = Matrix()
    val bgMatrix = Matrix()
    val emptyPaint: Paint = Paint()
    /**
     * The initial pair is read at construction, before any measure pass, so it holds zeros until
     * the first changed layout.
     */
    val sizeState = MutableStateFlow(Pair2(measuredWidth, measuredHeight))
    var selectedArea: StateFlow<Pair<Int, Int>> = sizeState.asStateFlow()

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        // emptyPaint uses DST_OVER too, so the fill only shows where the canvas is still
        // transparent.
        if (backBitmap == null && frontBitmap == null)
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), emptyPaint)

        frontBitmap?.takeIf { !it.isRecycled }?.apply {
            canvas.drawBitmap(this, frontMatrix, frontPaint)
        }
        backBitmap?.takeIf { !it.isRecycled }?.apply {
            // DST_OVER draws the background behind pixels already drawn, so the front bitmap stays
            // on top even though it is drawn first.
            canvas.drawBitmap(this, bgMatrix, backPaint)
        }
    }


    init {
        backPaint.isDither = true
        backPaint.isAntiAlias = true
        backPaint.isFilterBitmap = true
        backPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

        frontPaint.isDither = true
        frontPaint.isAntiAlias = true
        frontPaint.isFilterBitmap = true

        emptyPaint.isFilterBitmap = true
        emptyPaint.isDither = true
        emptyPaint.isAntiAlias = true
        emptyPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

        val shaderLoader = CutoutBgShaderLoader(this)
        val invalidator = CutoutBgInvalidator(this)
        ShapeMath.createScope().launch {
            ioThenMain({ shaderLoader() }, { invalidator(Unit) })
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The size is published only when the bounds actually changed.
        if (changed){
            sizeState.value=Pair2(measuredWidth, measuredHeight)
        }
    }
}
