/*
 * A view that stretches a photo to its measured size and draws it through one Matrix: four source
 * corners are mapped onto four destination corners, then the result is rotated and scaled about
 * the view centre. setImageBitmap scales the photo, reusing a BitmapCache entry for that size, and
 * resets both corner sets to the bitmap rectangle. moveCorner shifts corners by a delta,
 * updatePoints copies the corners into arrays, and updateMatrix rebuilds the matrix from those
 * arrays and redraws. A bitmap must be set before moveCorner or updatePoints, because the corners
 * are null until then and the !! reads would throw. A later onSizeChanged or
 * imageAspectRatioFraction change fits the kept photo again.
 */
package com.welvaria.photoeditor.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import unnamed.BitmapCache

class TransformImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The bitmap drawn: the last photo given to setImageBitmap, scaled to this view. */
    var bitmap: Bitmap? = null
        private set

    /** The last photo given to setImageBitmap, kept to fit it again when the view's size changes. */
    private var sourceBitmap: Bitmap? = null

    /**
     * The photo's height over its width, set once the layout has taken the photo's ratio: the
     * photo is fitted again to the view's new size.
     */
    var imageAspectRatioFraction = 0f
        set(value) {
            field = value
            // Fitting the photo again also resets every corner to the bitmap rectangle.
            sourceBitmap?.let { setImageBitmap(it) }
        }
    /**
     * Zoom applied about the view centre after rotation; only setAffineTransform sets it, to 1 +
     * |angle| / 30.
     */
    private var scale = 1f
    var bitmapWidth = 0f
        private set
    var bitmapHeight = 0f
        private set
    /**
     * Flattened x,y pairs in the order top-left, top-right, bottom-left, bottom-right;
     * setPolyToPoly maps these onto dstPoints.
     */
    var srcPoints: FloatArray? = null
        private set
    var dstPoints: FloatArray? = null
        private set
    private var srcTopLeft: PointF? = null
    private var srcTopRight: PointF? = null
    private var srcBottomLeft: PointF? = null
    private var srcBottomRight: PointF? = null
    private var dstTopLeft: PointF? = null
    private var dstTopRight: PointF? = null
    private var dstBottomLeft: PointF? = null
    private var dstBottomRight: PointF? = null
    /**
     * Each moveCorner case stores its delta in one offset, clears another and reads a third to
     * place a corner it shares with a neighbouring side.
     */
    private var leftOffset = 0f
    private var topOffset = 0f
    private var rightOffset = 0f
    private var bottomOffset = 0f
    /**
     * Set once setImageBitmap has built the corners; setAffineTransform does nothing before that.
     */
    private var initialized = false
    private var angle = 0f
    private val matrix = Matrix()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)

    // who selects the side to move (1..4); 0 means nothing to move
    fun moveCorner(delta: Float, who: Int) {
        if (who == 0) {
            return
        }
        // Only the corner PointFs and offsets change, so nothing shows until updatePoints and
        // updateMatrix run; values other than 0..4 match no case. Example for 4 with delta 20 on a
        // 1080x1920 bitmap and rightOffset 0: dstBottomLeft becomes (20, 1900) and dstBottomRight
        // becomes (1060, 1900).
        when (who) {
            2 -> {
                leftOffset = 0f
                dstTopLeft!!.x = delta
                dstTopLeft!!.y = delta
                dstBottomLeft!!.x = bottomOffset + delta
                dstBottomLeft!!.y = bitmapHeight - bottomOffset - delta
                rightOffset = delta
            }
            3 -> {
                srcTopLeft!!.x = delta
                // A zero delta puts this corner's y back at 0 even when leftOffset is set; any
                // other delta adds leftOffset.
                srcTopLeft!!.y = if (delta == 0f) delta else delta + leftOffset
                srcTopRight!!.x = bitmapWidth - leftOffset - delta
                srcTopRight!!.y = delta + leftOffset
                bottomOffset = 0f
                topOffset = delta
            }
            4 -> {
                dstBottomLeft!!.x = rightOffset + delta
                dstBottomLeft!!.y = bitmapHeight - rightOffset - delta
                dstBottomRight!!.x = bitmapWidth - delta
                dstBottomRight!!.y = bitmapHeight - delta
                topOffset = 0f
                bottomOffset = delta
            }
            1 -> {
                srcTopRight!!.x = bitmapWidth - topOffset - delta
                srcTopRight!!.y = delta + topOffset
                // As with case 3, a zero delta drops topOffset so the corner returns to the bitmap
                // edge.
                srcBottomRight!!.x = bitmapWidth - delta - if (delta == 0f) 0f else topOffset
                srcBottomRight!!.y = bitmapHeight - delta
                rightOffset = 0f
                leftOffset = delta
            }
        }
    }

    fun updateMatrix() {
        // The corner mapping is set first and the rotation and scale are post-concatenated, so
        // they act on the already mapped image; this reads the arrays from updatePoints, not the
        // PointFs.
        matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
        matrix.postRotate(angle, measuredWidth / 2f, measuredHeight / 2f)
        matrix.postScale(scale, scale, measuredWidth / 2f, measuredHeight / 2f)
        invalidate()
    }

    fun updatePoints() {
        // Builds new arrays from the PointFs; corner moves made after this call stay out of the
        // matrix until it runs again.
        srcPoints = floatArrayOf(
            srcTopLeft!!.x,
            srcTopLeft!!.y,
            srcTopRight!!.x,
            srcTopRight!!.y,
            srcBottomLeft!!.x,
            srcBottomLeft!!.y,
            srcBottomRight!!.x,
            srcBottomRight!!.y
        )
        dstPoints = floatArrayOf(
            dstTopLeft!!.x,
            dstTopLeft!!.y,
            dstTopRight!!.x,
            dstTopRight!!.y,
            dstBottomLeft!!.x,
            dstBottomLeft!!.y,
            dstBottomRight!!.x,
            dstBottomRight!!.y
        )
    }

    fun getmAngle(): Float {
        return angle
    }

    fun getmBitmapPaint(): Paint {
        return bitmapPaint
    }

    fun getmScale(): Float {
        return scale
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Fits the kept photo to the new measured size, which also resets all corners.
        sourceBitmap?.let { setImageBitmap(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentBitmap = bitmap
        if (currentBitmap != null && !currentBitmap.isRecycled) {
            canvas.drawBitmap(currentBitmap, matrix, bitmapPaint)
        }
    }

    fun setAffineTransform(f: Float) {
        if (!initialized) {
            return
        }
        // Example: f = 15 gives scale 1.5 and a 15 degree rotation; f = -15 gives the same scale
        // and the opposite rotation.
        val abs = Math.abs(f) / 30.0f
        scale = 1.0f + abs
        angle = f
        updateMatrix()
        invalidate()
    }

    fun setImageBitmap(bm: Bitmap?) {
        if (bm != null && !bm.isRecycled) {
            sourceBitmap = bm
            // Unmeasured, there is no size to fit to yet (createScaledBitmap would throw);
            // imageAspectRatioFraction fits the photo after the layout pass.
            if (measuredWidth == 0 || measuredHeight == 0) {
                return
            }
            // The factors cancel, so w and h become the measured view size and aspect ratio is not
            // kept. A 4000x3000 image in a 1080x1920 view becomes 1080x1920.
            val fh = measuredHeight / bm.height.toFloat()
            val fw = measuredWidth / bm.width.toFloat()
            val w = (bm.width * fw).toInt()
            val h = (bm.height * fh).toInt()

            // The key holds only the prefix and the scaled size, e.g. stagePrefix followed by
            // "1080_1920", so any cached bitmap of that size is reused.
            val cachedBitmap = BitmapCache.getBitmap(BitmapCache.stagePrefix + w + "_" + h)

            val scaledBitmap: Bitmap
            if (cachedBitmap == null || cachedBitmap.isRecycled) {
                // With filter false the scaling uses no bilinear filtering.
                scaledBitmap = Bitmap.createScaledBitmap(bm, w, h, false)
                try {
                    BitmapCache.putInMemoryCache(BitmapCache.stagePrefix + w + "_" + h, scaledBitmap)
                } catch (e: Exception) {
                    // caching is best effort
                }
            } else {
                scaledBitmap = cachedBitmap
            }
            bitmap = scaledBitmap

            bitmapWidth = scaledBitmap.width.toFloat()
            bitmapHeight = scaledBitmap.height.toFloat()
            // Both corner sets start as the full bitmap rectangle, so the mapping is identity and
            // any earlier corner moves are dropped.
            srcTopLeft = PointF(0.0f, 0.0f)
            srcTopRight = PointF(bitmapWidth, 0.0f)
            srcBottomLeft = PointF(0.0f, bitmapHeight)
            srcBottomRight = PointF(bitmapWidth, bitmapHeight)
            dstTopLeft = PointF(0.0f, 0.0f)
            dstTopRight = PointF(bitmapWidth, 0.0f)
            dstBottomLeft = PointF(0.0f, bitmapHeight)
            dstBottomRight = PointF(bitmapWidth, bitmapHeight)
            updatePoints()
            initialized = true
            invalidate()
        }
    }

    init {
        // Anti-aliasing is added on top of the dither flag set when the paint is made.
        bitmapPaint.isAntiAlias = true
    }
}
