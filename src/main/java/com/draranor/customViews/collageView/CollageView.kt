/*
 * Draws a photo collage, one bitmap per polygon cell of a layout, and lets the user pan, pinch,
 * rotate and swap the photos and drag the borders between cells. setCollageSelectedDesign scales a
 * template to the view and keeps it as the unshrunk layout. updateShapeScale derives the drawn
 * layout from it with LayoutShrinkHelper and the border width. imageList and imageDataList hold
 * each cell's bitmap, draw matrix and stored edit values in cell order; updateImageTransform turns
 * the stored values into a matrix, drawCollage clips each cell to its rounded outline and paints
 * it, and onTouchEvent moves currentStatus between idle, move, rotate and border-change while
 * editing the matrices. BorderShiftUtils is shared by the drawing and touch code and decides which
 * edges of the selected cell may move, and imageDataList needs an entry for every cell before
 * drawing, since drawCollage indexes it by cell.
 */
package com.draranor.customViews.collageView

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welvaria.photoeditor.R
import unnamed.BitmapLoader
import unnamed.BorderShiftUtils
import unnamed.CollageTemplate
import unnamed.DistanceMath
import unnamed.EditorActionListener
import unnamed.HandleSizes
import unnamed.ImageInfoModel
import unnamed.ImageTransformModel
import unnamed.LayoutShrinkHelper
import unnamed.ShapeBounds
import unnamed.RectInfoModel
import unnamed.ShapeDesignModel
import unnamed.ShapeMath
import unnamed.ShapesPointModel
import unnamed.TouchGeometry
import java.util.ArrayList
import java.util.Collections
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.LayoutDesignModel

class CollageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * The drawn layout: the unshrunk template passed through LayoutShrinkHelper.shrinkLayout with
     * the current border. Touch hit tests and drawing read its points.
     */
    lateinit var selectedDesign: LayoutDesignModel
    /**
     * The template as setCollageSelectedDesign received it, scaled to the view but not shrunk.
     * Border drags and size changes edit its points in place, and updateShapeScale rebuilds
     * selectedDesign from it. It is the caller's object itself, not a copy.
     */
    private lateinit var originalSelectedDesignCopy: CollageTemplate
    /**
     * Number of cells. initImageData builds this many imageDataList entries, so imageList must
     * hold at least that many bitmaps.
     */
    private var imageCount = 0
    /**
     * Index of the touched cell, -1 for none. Each ACTION_DOWN outside swap mode sets it to the
     * cell under the finger, and every new image list clears it.
     */
    var selectedIdx: Int = -1
    /** The cell the cell options act on; -1 when none. */
    var lockedIdx = -1

    /** The locked cell's photo before its last edit, as the editing tool handed it back. */
    var sourceBitmap: Bitmap? = null
        private set

    /** The locked cell's photo, or null when no cell is locked. */
    val workingBitmap: Bitmap?
        get() = imageList.getOrNull(lockedIdx)
    /**
     * Per-cell bitmap, draw matrix, saved matrix, image rectangle and stored edit values, indexed
     * like the layout's shapeInfo. drawCollage draws the bitmap from here, not from imageList.
     */
    var imageDataList: ArrayList<ImageInfoModel> = ArrayList()
    /**
     * The cell bitmaps in cell order. Swaps and replacements update this list and imageDataList
     * together so the two stay aligned.
     */
    var imageList: ArrayList<Bitmap> = ArrayList()
    /**
     * Background image, stretched over the whole view when no gradient is selected, the bitmap is
     * not recycled and updatedRectF is set.
     */
    var blurBitmap: Bitmap? = null
    private var gradientSelected: Boolean = false
    var listener: EditorActionListener? = null
    /**
     * Finger spacing at ACTION_POINTER_DOWN. On each move the pinch scale is the current spacing
     * divided by it, applied to the saved matrix.
     */
    var twoFingerDist = 0f
    /**
     * Finger spacing at the last applied pinch step. The image rectangle grows by the current
     * spacing over this value, and then this value catches up.
     */
    var twoFingerDistRect = 0f
    /**
     * Two-finger angle at ACTION_POINTER_DOWN; later moves rotate by the difference from it.
     */
    var rotateDeg = 0f

    /**
     * Drawn-to-unshrunk size ratio of the first cell, used to turn stored pan offsets into drawn
     * pixels; invShapeScale converts new drags the other way. Both take the max over width and
     * height, so they need not be exact reciprocals.
     */
    var shapeScale = 1f
    var invShapeScale = 1f


    var layWidth = 0f
    var layHeight = 0f
    var mWidth: Int = 0
    var mHeight: Int = 0

    var ratio: Float = 1f
    /**
     * Running bounds of all scaled template points. setCollageSelectedDesign restarts them with
     * these start values before min and max fold the points in.
     */
    var leftBoundary: Float = 10800f
    var rightBoundary: Float = 0f
    var topBoundary: Float = 1080f
    var bottomBoundary: Float = 0f

    /**
     * Built from those bounds in setCollageSelectedDesign. drawCollage draws blurBitmap only once
     * this is non-null.
     */
    var updatedRectF: RectF? = null

    /**
     * Size of the whole display from the system resources, not of this view.
     * setCollageSelectedDesign scales template points by the view size over the display's smaller
     * side.
     */
    private val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    private val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels


    /**
     * Scratch array for Matrix.getValues when the rotation angle is read back after a two-finger
     * rotate.
     */
    var values = FloatArray(9)
    /**
     * Touch state that drives onTouchEvent's branches. imageMode holds the IMG_ values of the same
     * enum and decides whether a drag pans the image or carries it for a swap.
     */
    var currentStatus = InteractionMode.STATUS_IDLE
    var imageMode = InteractionMode.IMG_MOVE
    /**
     * Where the current drag began. Pan moves apply the whole offset from here to savedMatrix, so
     * rounding does not build up across moves.
     */
    var startPoints: PointF = PointF(0f, 0f)
    /**
     * Position of the previous event, set at the end of every onTouchEvent call. Per-event deltas
     * for border drags, imgRect and stored offsets are taken against it, and swaps use it as the
     * drop point.
     */
    var lastPoints: PointF = PointF(0f, 0f)
    var lastDeg = 25f

    /**
     * Filtered bitmap paint. drawCollage lowers its alpha to 150 for the carried image in swap
     * mode and then sets it back to 255.
     */
    var mBitmapPaint: Paint = Paint(Paint.DITHER_FLAG).apply {
        isDither = true
        isFilterBitmap = true
    }


    /**
     * Smallest image-rectangle area, in square pixels, that a pinch may leave. A move with a
     * smaller result skips both its scale and its rotate.
     */
    private val minArea = 2000
    private val handleSize: Int = HandleSizes.HANDLE_SIZE
    private val logTag = "CustomLayoutView"
    /**
     * Shared rectangle returned by getHandleRect. Each call overwrites it, so callers use or copy
     * it before the next call.
     */
    private val hitRect = RectF()
    /**
     * Whole-view rectangle that the background bitmap is stretched into.
     */
    val bgRect = RectF()

    private val arrowPaint: Paint = Paint().apply {
        color = Color.parseColor("#6495ED")
    }

    /**
     * Measured size as floats; both are zero until the view has been measured.
     */
    val clHeight get() = measuredHeight.toFloat()
    val clWidth get() = measuredWidth.toFloat()
    /**
     * Built when the view is constructed, before measuring, so it starts with a zero view size;
     * initImageData later writes the measured size into it. It holds the shrunk layout, border
     * width, image count and the shift lists and flags used for the border handles.
     */
    private val borderManager = BorderShiftUtils(
        clHeight,
        clWidth,
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList(),
        ArrayList()
    )


    /**
     * Plain background fill. setBackgroundCanvasColor changes its colour, and it also draws the
     * blur bitmap.
     */
    val mPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    val gradientPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }


    val borderPaint: Paint = Paint()
    /**
     * Gets the first look at each touch event; an event it consumes skips the rest of
     * onTouchEvent.
     */
    val gestureDetector = GestureDetector(context, CollageGestureListener(this))


    /**
     * Handle arrow bitmaps loaded once at construction. drawCollage picks one per edge from the
     * shift flags.
     */
    private var leftShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.left_shift)
    private var rightShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.right_shift)
    private var leftRightShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.left_right_shift)
    private var topShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.top_shift)
    private var bottomShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.bottom_shift)
    private var topBottomShiftBitmap: Bitmap? =
        BitmapLoader.fromDrawable(context, R.drawable.top_bottom_shift)

    /**
     * Rebuilds cell shapeIdx's draw matrix from its bitmap size, the drawn cell bounds and its
     * stored edit values, and records the fitted rectangle as the base for later pinch scaling.
     * Example: a 400x300 cell at (100,50) and an 800x400 bitmap give scale max(300/400, 400/800) =
     * 0.75 at user zoom 1 and a 600x300 image, with posX = (400−600)/2 + 100 = 0 and posY = 50. A
     * stored dx of 20 at shapeScale 0.5 adds 10 to posX.
     */
    fun updateImageTransform(shapeIdx: Int) {
        val shapeW: Float =
            ShapeBounds.getWidth(
                selectedDesign.shapeInfo[shapeIdx]
            )
        val shapeH: Float =
            ShapeBounds.getHeight(
                selectedDesign.shapeInfo[shapeIdx]
            )
        val shapeX: Float =
            ShapeBounds.getLeft(
                selectedDesign.shapeInfo[shapeIdx]
            )
        val shapeY: Float =
            ShapeBounds.getTop(
                selectedDesign.shapeInfo[shapeIdx]
            )
        // Scale so the image covers the shape, then apply the user's zoom
        val scale: Float = max(
            shapeH / imageDataList[shapeIdx].bitmap!!.getHeight(),
            shapeW / imageDataList[shapeIdx].bitmap!!.getWidth()
        ) * imageDataList[shapeIdx].manipulationInfo.scale
        val scaledW: Float = imageDataList[shapeIdx].bitmap!!.getWidth() * scale
        val scaledH: Float = imageDataList[shapeIdx].bitmap!!.getHeight() * scale
        val two = 2.0f
        // Centres the scaled image on the cell, then adds the stored offsets. These are kept in
        // unshrunk-layout units and brought to drawn pixels by shapeScale.
        val posX: Float =
            ((shapeW - scaledW) / two) + shapeX + (imageDataList[shapeIdx].manipulationInfo.dx * shapeScale)
        val posY: Float =
            ((shapeH - scaledH) / two) + shapeY + (imageDataList[shapeIdx].manipulationInfo.dy * shapeScale)
        val rect = RectF(posX, posY, scaledW + posX, scaledH + posY)
        imageDataList[shapeIdx].imgRect = rect
        // A fresh matrix on each call, so repeated calls give the same result instead of stacking.
        // The order is scale, move, rotate about the image centre, then the stored scaleX and
        // scaleY about the same centre.
        imageDataList[shapeIdx].matrix = Matrix()
        imageDataList[shapeIdx].matrix.postScale(scale, scale)
        imageDataList[shapeIdx].matrix.postTranslate(posX, posY)
        imageDataList[shapeIdx].matrix.postRotate(
            imageDataList[shapeIdx].manipulationInfo.rotate,
            imageDataList[shapeIdx].imgRect.centerX(),
            imageDataList[shapeIdx].imgRect.centerY()
        )
        imageDataList[shapeIdx].matrix.postScale(
            imageDataList[shapeIdx].manipulationInfo.scaleX,
            imageDataList[shapeIdx].manipulationInfo.scaleY,
            imageDataList[shapeIdx].imgRect.centerX(),
            imageDataList[shapeIdx].imgRect.centerY()
        )
        // Snapshot of the fitted rectangle. Pinch handling divides the current imgRect width by
        // this width to get the new zoom.
        val rectInfo = RectInfoModel(
            rect.width(),
            rect.height(),
            rect.left, rect.top,
            rect.centerX(),
            rect.centerY()
        )
        imageDataList[shapeIdx].rectInfoModel = rectInfo
        // Marks the zoom this snapshot was taken at, so the pinch formula of current width over
        // snapshot width times lastScale stays continuous.
        imageDataList[shapeIdx].manipulationInfo.lastScale =
            imageDataList[shapeIdx].manipulationInfo.scale
    }

    /**
     * Paints the background and every cell clipped to its outline, then the carried image in swap
     * mode. Unless isForSave is set, it also draws the selection outline and edge handles. It does
     * nothing before a design is set.
     */
    fun drawCollage(canvas: Canvas, isForSave: Boolean) {
        if (!::selectedDesign.isInitialized) return

        bgRect.set(0f, 0f, clWidth, clHeight)
        // Background choice: the gradient paint when selected; otherwise the blur bitmap if
        // usable; otherwise a fill with mPaint, which also covers a null or recycled bitmap.
        if (gradientSelected) canvas.drawRect(
            0f,
            0f,
            clWidth,
            clHeight,
            gradientPaint
        )
        else
            blurBitmap?.let {
                if (!it.isRecycled && updatedRectF != null) {
                    canvas.drawBitmap(it, null, bgRect, mPaint)
                } else canvas.drawRect(0f, 0f, clWidth, clHeight, mPaint)
            } ?: canvas.drawRect(0f, 0f, clWidth, clHeight, mPaint)

        // A drawn cell's clip is undone by the restore at its end, so the clip does not reach the
        // next cell.
        for (i in selectedDesign.shapeInfo.indices) {
            canvas.save()


            // In swap mode the selected cell is left empty here, and its image is drawn later over
            // all the cells.
            if (i != selectedIdx || imageMode != InteractionMode.IMG_SWAP) {

                val path = Path()
                val shape: ShapeDesignModel =
                    selectedDesign.shapeInfo[i]
                // Corner radius in pixels: a curve value of 50 gives 20. A radius of zero, or a
                // cell with fewer than three points, gives a straight polygon.
                val radi = curveValue * 0.4f
                val points: ArrayList<PointF> = ArrayList<PointF>()
                val shapePoints: ArrayList<ShapesPointModel> = shape.shapesPointModels
                var pointIdx = 0
                val shapePointCount: Int = shapePoints.size
                while (pointIdx < shapePointCount) {
                    val shapesPointModel: ShapesPointModel = shapePoints.get(pointIdx)
                    points.add(
                        PointF(
                            shapesPointModel.x,
                            shapesPointModel.y
                        )
                    )
                    pointIdx++
                }
                path.reset()
                // Only used to decide each vertex's arc direction. Membership is tested by object
                // identity, so a vertex counts as listed only if the very same PointF object comes
                // back in the list.
                val hullPoints: ArrayList<PointF> = ShapeMath.convexHull(points)
                var firstCorner: Array<PointF>? = null
                val pointCount: Int = points.size
                var vertex = 0
                while (vertex < pointCount) {
                    if (radi == 0.0f || points.size < 3) {
                        if (vertex == 0) {
                            path.moveTo(points[vertex].x, points[vertex].y)
                        } else {
                            path.lineTo(points[vertex].x, points[vertex].y)
                        }
                    } else {
                        // Rounded corner: arc centre lies at distance radi from both adjacent edges
                        val notInHull = if (hullPoints.any { hullPoint -> hullPoint === points[vertex] }) 0 else 1
                        val px: Float = points[vertex].x
                        val py: Float = points[vertex].y
                        val current = PointF(px, py)
                        val prev = PointF()
                        val next = PointF()

                        // Neighbours wrap around: vertex 0's previous point is the last one, and
                        // the last vertex's next point is the first.
                        if (vertex == 0) {
                            prev.x = points[points.size - 1].x
                            prev.y = points[points.size - 1].y
                        } else {
                            prev.x = points[vertex - 1].x
                            prev.y = points[vertex - 1].y
                        }
                        if (vertex == points.size - 1) {
                            next.x = points[0].x
                            next.y = points[0].y
                        } else {
                            next.x = points[vertex + 1].x
                            next.y = points[vertex + 1].y
                        }

                        val corner = arrayOfNulls<PointF>(3)
                        val arcAngles = DoubleArray(2)
                        // Coefficients a, b and c of each edge line through the vertex. Below, a·x
                        // + b·y + c is evaluated to tell which side of a line a point lies on.
                        val prevLine: DoubleArray = ShapeMath.lineEquation(current, prev)
                        val nextLine: DoubleArray = ShapeMath.lineEquation(current, next)
                        val nextA: Double = nextLine.get(0)
                        val prevX: Float = prev.x
                        // Sign of the previous neighbour against the next edge's line; nextSide
                        // does the same for the next neighbour against the previous edge's line.
                        // Each sign picks which offset of a line faces into the corner.
                        val prevSide: Double = nextA * prevX + nextLine.get(1) * prev.y + nextLine.get(2)
                        val prevA: Double = prevLine.get(0)
                        val nextX: Float = next.x
                        val nextSide: Double = prevA * nextX + prevLine.get(1) * next.y + prevLine.get(2)
                        // Line normal lengths. Multiplying radi by the norm offsets the
                        // unnormalised line equation by exactly radi pixels.
                        val prevNorm: Double =
                            Math.sqrt(prevLine.get(0) * prevLine.get(0) + prevLine.get(1) * prevLine.get(1))
                        val nextNorm: Double =
                            Math.sqrt(nextLine.get(0) * nextLine.get(0) + nextLine.get(1) * nextLine.get(1))
                        // Four cases by the two signs. Each case negates a line's coefficients
                        // where needed, so both offsets move toward the inside of the corner
                        // before they are intersected.
                        corner[0] = if (nextSide > 0.0) {
                            if (prevSide > 0.0) {
                                ShapeMath.intersectLines(
                                    prevLine.get(0), prevLine.get(1),
                                    (radi * prevNorm) - prevLine.get(2), nextLine.get(0),
                                    nextLine.get(1), (radi * nextNorm) - nextLine.get(2)
                                )
                            } else {
                                ShapeMath.intersectLines(
                                    prevLine.get(0), prevLine.get(1),
                                    (radi * prevNorm) - prevLine.get(2), -nextLine.get(0),
                                    -nextLine.get(1), (radi * nextNorm) + nextLine.get(2)
                                )
                            }
                        } else if (prevSide > 0.0) {
                            ShapeMath.intersectLines(
                                -prevLine.get(0), -prevLine.get(1),
                                (radi * prevNorm) + prevLine.get(2),
                                nextLine.get(0), nextLine.get(1), (radi * nextNorm) - nextLine.get(2)
                            )
                        } else {
                            ShapeMath.intersectLines(
                                -prevLine.get(0), -prevLine.get(1),
                                (radi * prevNorm) + prevLine.get(2), -nextLine.get(0),
                                -nextLine.get(1), ((radi * nextNorm) + nextLine.get(2))
                            )
                        }
                        // Tangent points, moved from the vertex along each edge by sqrt(d² −
                        // radi²), with d² the value DistanceMath.sumOfSquares gives for the vertex
                        // and centre. That is the tangent length by Pythagoras: with radi 20 and d
                        // 25, the points sit 15 pixels from the vertex.
                        corner[1] = ShapeMath.movePointToward(
                            current,
                            prev,
                            sqrt(
                                (DistanceMath.sumOfSquares(
                                    current.y, corner[0]!!.y,
                                    current.y - corner[0]!!.y,
                                    (current.x - corner[0]!!.x)
                                            * (current.x - corner[0]!!.x)
                                ) - (radi * radi)).toDouble()
                            )
                        )
                        corner[2] = ShapeMath.movePointToward(
                            current,
                            next,
                            sqrt(
                                (DistanceMath.sumOfSquares(
                                    current.y, corner[0]!!.y, current.y - corner[0]!!.y,
                                    (current.x - corner[0]!!.x)
                                            * (current.x - corner[0]!!.x)
                                ) - (radi * radi)).toDouble()
                            )
                        )
                        // Angle at the centre between the vertex direction and a tangent point;
                        // the arc spans twice this. With radi 20 and d 25, acos(0.8) ≈ 36.9°, so
                        // the sweep is about 73.7°.
                        val halfAngle: Double = acos(
                            radi / sqrt(
                                DistanceMath.sumOfSquares(
                                    current.y, corner[0]!!.y,
                                    current.y - corner[0]!!.y,
                                    (current.x - corner[0]!!.x)
                                            * (current.x - corner[0]!!.x)
                                ).toDouble()
                            )
                        )
                        // The arc runs from the tangent point on the previous edge. The raw sweep
                        // is the angle difference to the other tangent point.
                        val startAngle: Double = atan2(
                            (corner[1]!!.y - corner[0]!!.y).toDouble(),
                            (corner[1]!!.x - corner[0]!!.x).toDouble()
                        )
                        var sweepAngle: Double = atan2(
                            (corner[2]!!.y - corner[0]!!.y).toDouble(),
                            (corner[2]!!.x - corner[0]!!.x).toDouble()
                        ) - startAngle
                        // For a vertex found in hullPoints, the sweep is forced to the full
                        // positive span.
                        if (notInHull == 0) {
                            sweepAngle = halfAngle * 2
                        }
                        arcAngles[0] = Math.toDegrees(startAngle)
                        arcAngles[1] = Math.toDegrees(sweepAngle)
                        val sweepDegrees = Math.toDegrees(halfAngle * 2)
                        // atan2 differences can wrap past ±180°. When the raw sweep's size is off
                        // by more than a degree, the arc is redrawn as the same span in the
                        // negative direction. Example: a start of 170° and an end of −170° give
                        // −340°, which differs from a 20° span, so −20° is used.
                        if (abs(sweepDegrees - abs(arcAngles[1])) > 1.0) {
                            arcAngles[1] = -sweepDegrees
                        }
                        // The first vertex starts the path at its first tangent point. Later
                        // vertices draw the straight edge up to theirs, and arcTo then continues
                        // the path along the arc.
                        if (vertex == 0) {
                            path.moveTo(
                                corner[1]!!.x,
                                corner[1]!!.y
                            )
                        } else {
                            path.lineTo(
                                corner[1]!!.x,
                                corner[1]!!.y
                            )
                        }
                        path.arcTo(
                            RectF(
                                corner[0]!!.x - radi,
                                corner[0]!!.y - radi,
                                corner[0]!!.x + radi,
                                corner[0]!!.y + radi
                            ),
                            arcAngles[0].toFloat(), arcAngles[1].toFloat(), false
                        )
                        // Kept so the last vertex can close the path back to the first tangent
                        // point. Both of these vertices take the rounded branch, because radi and
                        // the point count do not change inside the loop.
                        if (vertex == 0) {
                            firstCorner = corner.requireNoNulls()
                        }
                        if (vertex == points.size - 1) {
                            path.lineTo(firstCorner!![1].x, firstCorner[1].y)
                        }
                    }
                    vertex++
                }

                // The rounded path becomes the clip. The straight outline below is clipped too, so
                // only their overlap shows and any arc bulging past an edge is cut off.
                canvas.clipPath(path)

                // Needs at least one point, since outline[0] is read unconditionally.
                val outline: ArrayList<ShapesPointModel> =
                    selectedDesign.shapeInfo[i].shapesPointModels
                val path1 = Path()
                path1.moveTo(
                    outline[0].x,
                    outline[0].y
                )
                for (j in 1 until outline.size) {
                    path1.lineTo(
                        outline[j].x,
                        outline[j].y
                    )
                }
                path1.lineTo(
                    outline[0].x,
                    outline[0].y
                )

                canvas.clipPath(path1)
                bgRect.set(0f, 0f, clWidth, clHeight)
                // Uses the matrix from updateImageTransform or from the touch code. Every drawn
                // cell needs a bitmap in its imageDataList entry.
                canvas.drawBitmap(
                    imageDataList[i].bitmap,
                    imageDataList[i].matrix, mBitmapPaint
                )

                // The selection outline follows the rounded path. The stroke is centred on the
                // path and the clip is still active, so only about the inner 7.5 of its 15 pixels
                // show.
                if (selectedIdx == i && !isForSave) {
                    val p: Paint = borderPaint
                    p.color = Color.parseColor("#6495ED")
                    p.strokeWidth = 15f
                    p.style = Paint.Style.STROKE
                    canvas.drawPath(path, p)
                }
                canvas.restore()
            }
        }
        // The carried image is drawn after all the cells, at partial alpha and without a cell
        // clip, so it shows wherever the finger drags it.
        if (selectedIdx != -1 && imageMode == InteractionMode.IMG_SWAP) {
            mBitmapPaint.setAlpha(150)
            canvas.drawBitmap(
                imageDataList[selectedIdx].bitmap, imageDataList[selectedIdx].matrix,
                mBitmapPaint
            )
            mBitmapPaint.setAlpha(255)
        }

        // Edge handles need at least four points in the selected cell. Edge i runs from point i to
        // point i+1, wrapping from 3 to 0, and its handle sits at the edge's midpoint.
        if (selectedIdx != -1 && !isForSave && borderManager.hasCompleteShapes()) {
            for (i1 in 0..3) {
                val next = if (i1 + 1 == 4) 0 else i1 + 1
                val midX = (selectedDesign.shapeInfo[selectedIdx].shapesPointModels[i1].x +
                        selectedDesign.shapeInfo[selectedIdx].shapesPointModels[next].x) / 2
                val midY = (selectedDesign.shapeInfo[selectedIdx].shapesPointModels[i1].y +
                        selectedDesign.shapeInfo[selectedIdx].shapesPointModels[next].y) / 2
                // Two flags per edge from BorderShiftUtils. With both set, the double arrow shows;
                // with only the second, the bottom or right arrow; with only the first, the top or
                // left arrow. Edges 0 and 2 use the top/bottom bitmaps, and edges 1 and 3 the
                // left/right ones.
                val flags = borderManager.canShiftBorders
                if (flags[i1][0] && flags[i1][1]) {
                    val bitmap =
                        if (i1 == 0 || i1 == 2) topBottomShiftBitmap else leftRightShiftBitmap
                    canvas.drawBitmap(
                        bitmap!!,
                        null,
                        getHandleRect(i1, midX, midY, false),
                        arrowPaint
                    )
                } else if (flags[i1][1]) {
                    val bitmap = if (i1 == 0 || i1 == 2) bottomShiftBitmap else rightShiftBitmap
                    canvas.drawBitmap(
                        bitmap!!,
                        null,
                        getHandleRect(i1, midX, midY, false),
                        arrowPaint
                    )
                } else if (flags[i1][0]) {
                    val bitmap = if (i1 == 0 || i1 == 2) topShiftBitmap else leftShiftBitmap
                    canvas.drawBitmap(
                        bitmap!!,
                        null,
                        getHandleRect(i1, midX, midY, false),
                        arrowPaint
                    )
                }
            }
        }
    }

    // Hit/draw area of the handle on the given edge, optionally enlarged for touch
    fun getHandleRect(edge: Int, centerX: Float, centerY: Float, expanded: Boolean): RectF {
        // Spans reach out from the edge midpoint by multiples of handleSize, with one short side
        // of size − size/2 in integer division. Example: at a size of 40, edge 0 spans 80 left and
        // right, 20 up and 40 down, so a midpoint at (100,200) yields (20,180,180,240). Expanded
        // adds 40 per side, giving (−20,140,220,280). Edges 1, 2 and 3 put the short side on the
        // right, bottom and left.
        val size = handleSize
        val leftSpan: Int
        val topSpan: Int
        val rightSpan: Int
        val bottomSpan: Int
        when (edge) {
            0 -> {
                leftSpan = size + size
                topSpan = size - size / 2
                rightSpan = size + size
                bottomSpan = size
            }
            1 -> {
                leftSpan = size
                topSpan = size + size
                rightSpan = size - size / 2
                bottomSpan = size + size
            }
            2 -> {
                leftSpan = size + size
                topSpan = size
                rightSpan = size + size
                bottomSpan = size - size / 2
            }
            else -> {
                leftSpan = size - size / 2
                topSpan = size + size
                rightSpan = size
                bottomSpan = size + size
            }
        }
        // The expanded form is used for the border-drag hit test on touch down. That makes the
        // target one size larger on every side than the drawn handle.
        val leftOut = if (expanded) leftSpan + size else leftSpan
        val rightOut = if (expanded) rightSpan + size else rightSpan
        val topOut = if (expanded) topSpan + size else topSpan
        val bottomOut = if (expanded) bottomSpan + size else bottomSpan

        hitRect.set(centerX - leftOut, centerY - topOut, centerX + rightOut, centerY + bottomOut)

        return hitRect
    }


    /**
     * Swaps the selected cell's bitmap with the one under lastPoints. Each bitmap keeps its own
     * pan, zoom and rotation values, and both cells are then refitted.
     */
    fun swapSelectedImage() {
        val x = lastPoints.x
        val y = lastPoints.y
        var targetedIndex = selectedIdx

        // Later cells win, so the target is the last cell containing the point. With no hit, the
        // target stays selectedIdx and the images stay in place.
        for (i in selectedDesign.shapeInfo.indices) {
            if (isPointInShape(x, y, selectedDesign.shapeInfo[i].shapesPointModels)) {
                targetedIndex = i
            }
        }
        // Nothing is selected: the processing and visibility flags are reset and the state returns
        // to idle without touching the lists.
        if (targetedIndex == -1 || selectedIdx == -1) {
            listener?.setProcessing(false)
            invalidate()
            currentStatus = InteractionMode.STATUS_IDLE
            listener?.setVisible2(false)
            return
        }

        listener?.setProcessing(true)
        // The bitmaps change places first, so imageList[slctIdx] below already holds the target's
        // bitmap, which is paired with the target's matrices and edit values.
        Collections.swap(imageList, selectedIdx, targetedIndex)

        // selectedData keeps the selected entry before it is overwritten, so the target can
        // receive it.
        val slctIdx = selectedIdx
        val emptyRectInfo = RectInfoModel(0f, 0f, 0f, 0f, 0f, 0f)
        val selectedData = imageDataList[slctIdx]
        // The rect info is cleared here; updateImageTransform below recomputes it, along with the
        // matrix, for the new cell.
        imageDataList[slctIdx] = ImageInfoModel(
            imageList[slctIdx],
            imageDataList[targetedIndex].matrix,
            imageDataList[targetedIndex].savedMatrix,
            imageDataList[targetedIndex].imgRect, imageDataList[targetedIndex].manipulationInfo, emptyRectInfo
        )

        imageDataList[targetedIndex] = ImageInfoModel(
            imageList[targetedIndex],
            selectedData.matrix, selectedData.savedMatrix, selectedData.imgRect,
            selectedData.manipulationInfo, emptyRectInfo
        )


        // Refits both images to their new cell bounds, because the carried matrices were built for
        // the other cell's position.
        updateImageTransform(slctIdx)
        updateImageTransform(targetedIndex)
        listener?.setProcessing(false)
        invalidate()
        currentStatus = InteractionMode.STATUS_IDLE
        listener?.setVisible2(false)
    }

    /**
     * Builds one imageDataList entry per cell with identity matrices, empty rectangles and default
     * edit values, dropping earlier edits. imageList must hold imageCount bitmaps.
     */
    fun initImageData() {
        imageDataList.clear()
        for (i in 0 until imageCount) {
            val transform = ImageTransformModel()
            val rectInfo = RectInfoModel(0f, 0f, 0f, 0f, 0f, 0f)
            imageDataList.add(
                ImageInfoModel(
                    imageList[i], Matrix(), Matrix(),
                    RectF(), transform, rectInfo
                )
            )
        }

        // The measured size replaces the zero size that borderManager got at construction, so this
        // must run after the view is measured to give it real bounds.
        val clHeight = clHeight
        borderManager.also {
            it.viewHeight = clHeight
            it.viewWidth = clWidth
        }

    }

    /**
     * Rebuilds the drawn layout from the unshrunk one with the current border and updates the
     * scale pair; image matrices are not touched here. Example: a first cell of 500x300 shrunk to
     * 480x290 gives shapeScale max(0.96, 0.967) ≈ 0.967 and invShapeScale max(1.042, 1.034) ≈
     * 1.042.
     */
    fun updateShapeScale() {
        borderManager.also {
            originalSelectedDesignCopy.let { shape ->
                selectedDesign = LayoutShrinkHelper.shrinkLayout(shape, it.border)
                // borderManager must see the same shrunk layout, since its shift checks and handle
                // positions read it.
                it.selectedDesign = selectedDesign
                Log.d(logTag,"updateBorder: $selectedDesign")
                with(selectedDesign) {
                    // Only the first cell is measured, so one ratio applies to every cell's stored
                    // offsets alike.
                    shapeScale = max(
                        ShapeBounds.getWidth(this.shapeInfo[0]) / ShapeBounds.getWidth(
                            originalSelectedDesignCopy.shapeInfo[0]
                        ),
                        ShapeBounds.getHeight(this.shapeInfo[0]) / ShapeBounds.getHeight(
                            originalSelectedDesignCopy.shapeInfo[0]
                        )
                    )

                }
                with(selectedDesign) {
                    invShapeScale = max(
                        ShapeBounds.getWidth(originalSelectedDesignCopy.shapeInfo[0]) /
                                ShapeBounds.getWidth(this.shapeInfo[0]),
                        ShapeBounds.getHeight(originalSelectedDesignCopy.shapeInfo[0]) /
                                ShapeBounds.getHeight(this.shapeInfo[0])
                    )

                }
            }
        }
    }


    /**
     * Puts new bitmaps into the existing entries, keeping each cell's matrices and edit values;
     * the matrices are not recomputed here. imageDataList must already hold imageCount entries, or
     * the indexed assignment throws.
     */
    fun replaceImages(images: ArrayList<Bitmap>) {
        imageList = images
        imageCount = imageList.size
        borderManager.imageCount = imageCount
        // The selection is cleared with every new list.
        selectedIdx = -1

        for (i in 0 until imageCount) {
            imageDataList[i] = ImageInfoModel(
                imageList[i], imageDataList[i].matrix, imageDataList[i].savedMatrix,
                imageDataList[i].imgRect, imageDataList[i].manipulationInfo, imageDataList[i].rectInfoModel
            )
        }

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCollage(canvas, false)
    }

    /**
     * The cells follow the view's size: the shown layout, which setCollageSelectedDesign scaled to
     * the size the view had then, is scaled from the old size to the new one with its photos.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Skips any call before a design is set, and the first layout, where the old size is zero
        // and the scale ratio would divide by zero.
        if (!::selectedDesign.isInitialized || oldw == 0 || oldh == 0) return
        // Scales the unshrunk points in place by the new size over the old one: when a width of
        // 1080 becomes 540, every x halves. The drawn layout is then rebuilt from them and every
        // image refitted.
        for (shape in originalSelectedDesignCopy.shapeInfo) for (point in shape.shapesPointModels) {
            point.x *= w.toFloat() / oldw
            point.y *= h.toFloat() / oldh
        }
        updateShapeScale()
        // Bounded by both lists, so a layout with more cells than images does not index past
        // imageDataList.
        for (i in 0 until min(selectedDesign.shapeInfo.size, imageDataList.size)) updateImageTransform(i)
    }



    /**
     * Runs a small state machine. A press selects a cell or a border handle; moves pan,
     * pinch-rotate or shift borders; lifting the finger finishes a swap. Once a design is set, it
     * returns true for every event, so the view keeps receiving the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) return true
        if (!::selectedDesign.isInitialized) return false

        val borderBar = borderManager
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A pending swap finishes on the next press, at that press's position.
                if ((currentStatus) == InteractionMode.STATUS_SWAP) {
                    lastPoints.set(event.x, event.y)
                    swapSelectedImage()

                } else {
                    val x = event.x
                    val y = event.y
                    // Start of a possible pan. The status set here is replaced below by the cell
                    // hit test.
                    startPoints.set(event.x, event.y)
                    currentStatus = InteractionMode.STATUS_MOVE
                    imageMode = InteractionMode.IMG_MOVE

                    System.currentTimeMillis()

                    val x1 = event.x
                    val y1 = event.y
                    if (currentStatus != InteractionMode.STATUS_CHANGE_BORDER) {
                        currentStatus = InteractionMode.STATUS_IDLE
                        selectedIdx = -1
                        var validSwap = -1

                        // Picks the last cell containing the point. The last such cell whose
                        // non-expanded edge handle is also under the finger is kept as validSwap
                        // and wins over that.
                        for (i in selectedDesign.shapeInfo.indices) {

                            if (isPointInShape(
                                    x1, y1,
                                    selectedDesign.shapeInfo[i].shapesPointModels
                                )
                            ) {
                                selectedIdx = i
                                currentStatus = InteractionMode.STATUS_MOVE

                                var handleSelected = false
                                // A cell with fewer than four points throws on the handle lookup,
                                // which counts as no handle.
                                try {
                                    for (handle in 0..3) {

                                        val next = if (handle + 1 == 4) 0 else handle + 1
                                        val midX = (selectedDesign.shapeInfo[i].shapesPointModels[handle].x +
                                                selectedDesign.shapeInfo[i].shapesPointModels[next].x) / 2
                                        val midY = (selectedDesign.shapeInfo[i].shapesPointModels[handle].y +
                                                selectedDesign.shapeInfo[i].shapesPointModels[next].y) / 2


                                        hitRect.set(getHandleRect(handle, midX, midY, false))
                                        if (hitRect.contains(x1, y1)) {
                                            handleSelected = true
                                            break
                                        }
                                    }
                                } catch (e: Exception) {
                                    handleSelected = false
                                }
                                if (handleSelected) {
                                    validSwap = i
                                }
                            }
                        }
                        if (validSwap != -1) {
                            selectedIdx = validSwap
                        }
                        // The listener hears about every press outside swap mode, before the
                        // selection-dependent work.
                        listener?.onCancel2()
                        invalidate()
                    }

                    var dx = selectedIdx
                    if (dx != -1) {
                        // Saves the current matrix as the base for this drag's pan.
                        imageDataList[dx].savedMatrix.set(imageDataList[selectedIdx].matrix)

                        // Border handles are tested with the enlarged rectangles. A hit switches
                        // to border-change mode and records the grabbed edge's midpoint.
                        if (borderBar.hasCompleteShapes()) {
                            borderBar.updateShiftOptions(selectedIdx)
                            var dy = 0
                            while (dy < 4) {
                                val next = if (dy + 1 == 4) 0 else dy + 1
                                val midX = (selectedDesign.shapeInfo[selectedIdx]
                                    .shapesPointModels[dy].x +
                                        selectedDesign.shapeInfo[selectedIdx].shapesPointModels[next].x) / 2
                                val midY = (selectedDesign.shapeInfo[selectedIdx]
                                    .shapesPointModels[dy].y +
                                        selectedDesign.shapeInfo[selectedIdx].shapesPointModels[next].y) / 2


                                hitRect.set(getHandleRect(dy, midX, midY, true))
                                if (hitRect.contains(x, y)) {
                                    currentStatus = InteractionMode.STATUS_CHANGE_BORDER
                                    dx = selectedIdx
                                    borderBar.selectedDesign?.let {


                                        // The midpoint is read from borderManager's layout, which
                                        // is the same shrunk layout as selectedDesign after
                                        // setCollageSelectedDesign or updateShapeScale.
                                        borderBar.selectedBarX =
                                            (it
                                                .shapeInfo[dx]
                                                .shapesPointModels[dy].x +
                                                    it
                                                        .shapeInfo[dx].shapesPointModels[next].x) / 2
                                        borderBar.selectedBarY =
                                            (it
                                                .shapeInfo[dx]
                                                .shapesPointModels[dy].y +
                                                    it
                                                        .shapeInfo[dx].shapesPointModels[next].y) / 2
                                        // A midpoint whose x equals the edge's first point's x
                                        // means both ends share x, so the edge is vertical:
                                        // barType 2 with the vertical shift lists. Any other edge
                                        // is treated as horizontal, barType 1. The test is exact
                                        // float equality.
                                        if (borderBar.selectedBarX == it
                                                .shapeInfo[dx].shapesPointModels[dy].x
                                        ) {

                                            borderBar.barType = 2
                                            borderBar.computeVerticalShifts(dx)
                                        } else {

                                            borderBar.barType = 1
                                            borderBar.computeHorizontalShifts(dx)
                                        }
                                    }
                                }
                                dy++
                            }
                        }
                    }
                }
            }

            // Finishing a drag in swap mode drops the image on the cell under the last move
            // position.
            MotionEvent.ACTION_UP -> {

                if (imageMode == InteractionMode.IMG_SWAP) {
                    swapSelectedImage()
                }
                imageMode = InteractionMode.IMG_MOVE
                if (currentStatus == InteractionMode.STATUS_DOUBLE_TAP)
                    currentStatus = InteractionMode.STATUS_IDLE
                // Shift options are refreshed for the current selection, including -1 when nothing
                // is selected.
                borderBar.updateShiftOptions(selectedIdx)
            }

            // Lifting one of several fingers ends rotate or border mode. Moves then do nothing
            // until a new press.
            MotionEvent.ACTION_POINTER_UP -> {
                currentStatus = InteractionMode.STATUS_IDLE
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedIdx != -1) {
                    if (currentStatus != InteractionMode.STATUS_DOUBLE_TAP) {
                        // Border drag: the delta since the previous event moves the shared edge of
                        // all cells in the shift lists. Vertical bars move x of points 1 and 2 for
                        // the left list and of points 0 and 3 for the right list. Horizontal bars
                        // move y of points 2 and 3 for the top list and of points 0 and 1 for the
                        // bottom list.
                        if (currentStatus == InteractionMode.STATUS_CHANGE_BORDER
                            && imageMode != InteractionMode.IMG_SWAP
                        ) {

                            val shiftX = event.x - lastPoints.x
                            val shiftY = event.y - lastPoints.y

                            // An alias, not a copy: the edits go straight into the unshrunk
                            // layout, from which updateShapeScale rebuilds the drawn one.
                            val newdesign = originalSelectedDesignCopy

                            // Points move only when isShiftAllowed returns false for this delta
                            // and the layout has isBorderShift set. Either way, the layout is
                            // rebuilt and the images are refitted.
                            if (!borderBar.isShiftAllowed(shiftX, shiftY)) {
                                if (borderBar.selectedDesign!!.isBorderShift) {

                                    if (borderBar.barType == 2) {
                                        for (sh in borderBar.leftShiftList) {
                                            newdesign.shapeInfo[sh].shapesPointModels[1].x += shiftX
                                            newdesign.shapeInfo[sh].shapesPointModels[2].x += shiftX
                                        }
                                        for (sh in borderBar.rightShiftList) {
                                            newdesign.shapeInfo[sh].shapesPointModels[0].x += shiftX
                                            newdesign.shapeInfo[sh].shapesPointModels[3].x += shiftX
                                        }
                                    } else if (borderBar.barType == 1) {
                                        for (sh in borderBar.topShiftList) {
                                            newdesign.shapeInfo[sh].shapesPointModels[2].y += shiftY
                                            newdesign.shapeInfo[sh].shapesPointModels[3].y += shiftY
                                        }
                                        for (sh in borderBar.bottomShiftList) {
                                            newdesign.shapeInfo[sh].shapesPointModels[0].y += shiftY
                                            newdesign.shapeInfo[sh].shapesPointModels[1].y += shiftY
                                        }
                                    }
                                }
                            }


                            updateShapeScale()

                            for (i in 0 until selectedDesign.shapeInfo.size)
                                updateImageTransform(i)
                        }
                        // Pan: the matrix restarts from savedMatrix on each move and takes the
                        // whole offset since the press, while imgRect and the stored dx/dy take
                        // only this event's delta. Example: a 10-pixel step at invShapeScale 1.042
                        // adds about 10.4 to dx.
                        if (currentStatus == InteractionMode.STATUS_MOVE) {
                            if (imageMode == InteractionMode.IMG_MOVE) {
                                imageDataList[selectedIdx].matrix.set(imageDataList[selectedIdx].savedMatrix)

                                val dx2 = (event.x - startPoints.x)
                                val dy2 = (event.y - startPoints.y)
                                imageDataList[selectedIdx].matrix.postTranslate(dx2, dy2)
                                imageDataList[selectedIdx].imgRect.offset(
                                    (event.x - lastPoints.x),
                                    (event.y - lastPoints.y)
                                )
                                imageDataList[selectedIdx].manipulationInfo.dx +=
                                    ((event.x - lastPoints.x) * invShapeScale)
                                imageDataList[selectedIdx].manipulationInfo.dy +=
                                    ((event.y - lastPoints.y) * invShapeScale)
                                invalidate()
                            } else {
                                // Any other image mode, such as IMG_SWAP, only moves the matrix.
                                // The stored values stay put, so updateImageTransform ignores the
                                // drag.
                                imageDataList[selectedIdx].matrix.set(imageDataList[selectedIdx].savedMatrix)

                                val dx2 = (event.x - startPoints.x)
                                val dy2 = (event.y - startPoints.y)
                                imageDataList[selectedIdx].matrix.postTranslate(dx2, dy2)
                            }
                        }
                        // Pinch and rotate, set up by ACTION_POINTER_DOWN.
                        if (currentStatus == InteractionMode.STATUS_ROTATE) {
                            val deltaDist = TouchGeometry.spacing(event)
                            // Trial growth of the image rectangle by the current spacing over the
                            // last applied spacing. Example: a 100x100 rectangle with spacing
                            // going from 200 to 180 gives 90x90 = 8100, which is allowed. A 40x40
                            // rectangle would give 36x36 = 1296, so the whole move is skipped.
                            val pinchZoomValue =
                                deltaDist / twoFingerDistRect
                            val nextImageBound =
                                RectF(imageDataList[selectedIdx].imgRect)
                            val nextExpandWidth =
                                (pinchZoomValue * nextImageBound.width() - nextImageBound.width()) / 2
                            val nextExpandHeight =
                                (pinchZoomValue * nextImageBound.height() - nextImageBound.height()) / 2
                            nextImageBound.left -= nextExpandWidth
                            nextImageBound.top -= nextExpandHeight
                            nextImageBound.right += nextExpandWidth
                            nextImageBound.bottom += nextExpandHeight
                            // Ignore pinches that would shrink the image below the minimum area
                            if (!(nextImageBound.height() * nextImageBound.width() < minArea * 1.0f)) {
                                // Spacings of 10 pixels or less are not applied to the scale.
                                if (deltaDist > 10f) {
                                    imageDataList[selectedIdx].matrix.set(
                                        imageDataList[selectedIdx].savedMatrix
                                    )
                                    // The scale is the total since the press, applied on top of
                                    // savedMatrix. imgRect instead grows step by step, and
                                    // twoFingerDistRect then moves to the current spacing so the
                                    // next step starts from here.
                                    val scale = deltaDist / twoFingerDist
                                    val imgRt =
                                        imageDataList[selectedIdx].imgRect
                                    val pinchZoomValue2 =
                                        deltaDist / twoFingerDistRect
                                    val expandWidth =
                                        (pinchZoomValue2 * imgRt.width() - imgRt.width()) / 2
                                    val expandHeight =
                                        (pinchZoomValue2 * imgRt.height() - imgRt.height()) / 2
                                    imgRt.left -= expandWidth
                                    imgRt.top -= expandHeight
                                    imgRt.right += expandWidth
                                    imgRt.bottom += expandHeight
                                    imageDataList[selectedIdx].matrix.postScale(
                                        scale,
                                        scale, imageDataList[selectedIdx].imgRect.centerX(),
                                        imageDataList[selectedIdx].imgRect.centerY()
                                    )
                                    twoFingerDistRect =
                                        deltaDist
                                    // Stored zoom is the current rectangle width over the width
                                    // fitted by updateImageTransform, times the zoom at that fit.
                                    // Example: 720 over 600 at lastScale 1 gives 1.2.
                                    imageDataList[selectedIdx].manipulationInfo.scale =
                                        (imageDataList[selectedIdx].imgRect.width()) /
                                                imageDataList[selectedIdx].rectInfoModel.width *
                                                imageDataList[selectedIdx].manipulationInfo.lastScale
                                }


                                if (event.pointerCount == 2) {
                                    // Angle change since the press, applied around the image
                                    // centre on top of the current matrix.
                                    val degree = TouchGeometry.rotation(event) - rotateDeg
                                    imageDataList[selectedIdx].matrix.postRotate(
                                        degree,
                                        imageDataList[selectedIdx].imgRect.centerX(),
                                        imageDataList[selectedIdx].imgRect.centerY()
                                    )
                                    // values[0] and values[1] are the Matrix scale-x and skew-x.
                                    // For a rotation by θ at positive scale they are proportional
                                    // to cos θ and −sin θ, so atan2 gives −θ and the negation
                                    // stores θ. Example: a 30° rotation yields atan2(−0.5, 0.866)
                                    // = −30°, stored as 30.
                                    imageDataList[selectedIdx].matrix.getValues(values)
                                    val rotationAngle =
                                        (atan2(values[1], values[0]) * (180 / PI)).toFloat()
                                    imageDataList[selectedIdx].manipulationInfo.rotate =
                                        rotationAngle * -1
                                }
                            }
                        }
                    }

                }
            }

            // Second finger down on a selected cell: both spacing baselines and the angle baseline
            // are recorded. Only a spacing above 10 pixels saves the matrix and enters rotate
            // mode.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (selectedIdx != -1) {
                    val newDist =
                        TouchGeometry.spacing(event)
                    twoFingerDist = newDist
                    twoFingerDistRect = newDist
                    if (newDist > 10f) {
                        imageDataList[selectedIdx].savedMatrix.set(imageDataList[selectedIdx].matrix)
                        currentStatus = InteractionMode.STATUS_ROTATE
                    }
                    rotateDeg = TouchGeometry.rotation(event)
                }
            }
            else -> {}
        }
        // Always recorded last, so every handler above sees the previous event's position in
        // lastPoints.
        lastPoints.set(event.x, event.y)
        invalidate()
        return true
    }


    /**
     * Corner rounding amount; drawCollage turns it into a radius of 0.4 times this value.
     */
    private var curveValue = 0f

    /**
     * Also rebuilds the shrunk layout before redrawing.
     */
    fun setCurveValue(value: Float) {
        curveValue = value
        updateShapeScale()
        invalidate()
    }

    /**
     * Only sets the flag, which drawCollage reads on the next draw. Setting a blur image or a
     * colour clears it.
     */
    fun setGradientSelected(gradientSelected: Boolean) {
        this.gradientSelected = gradientSelected
    }

    fun setRedCircleVisible(visible: Boolean) {

    }

    /**
     * A null bitmap falls back to the colour fill.
     */
    fun setBackGroundBlurImage(bitmap: Bitmap?) {
        gradientSelected = false
        blurBitmap = bitmap
        invalidate()
    }

    /**
     * Clears the gradient and the blur image so the fill colour shows.
     */
    fun setBackgroundCanvasColor(color: Int) {
        gradientSelected = false
        blurBitmap = null
        mPaint.color = color
        invalidate()
    }

    /**
     * Rebuilds the shrunk layout for the new border width. Image matrices are not refitted here.
     */
    fun setCollageBorder(border: Float) {
        borderManager.border = border
        updateShapeScale()
        invalidate()
    }

    /**
     * Fits the layout's aspect ratio inside the measured size, scales the template points in place
     * to the view and records their bounds. It then keeps the template as the unshrunk layout and
     * draws its shrunk form. It needs a measured view, because with a zero size every point
     * becomes zero.
     */
    fun setCollageSelectedDesign(selectedDesign: CollageTemplate) {
        leftBoundary = 10800f
        rightBoundary = 0f
        topBoundary = 1080f
        bottomBoundary = 0f

        val maxH = measuredHeight
        val maxW = measuredWidth
        var width: Float
        var height: Float
        val minScreenSide = min(screenHeight, screenWidth).toFloat()
        // Fits by ratio, width over height. A 1920x1080 view at ratio 4/3 takes height 1080 and
        // width 1440; a 1080x1920 view at ratio 1 takes width 1080 and height 1080.
        if (clWidth >= clHeight) {
            height = clHeight
            width = height * ratio
            if (width > clWidth) {
                width = clWidth
                height = width / ratio
            }
        } else {
            width = clWidth
            height = width / ratio
            if (height > clHeight) {
                height = clHeight
                width = height * ratio
            }
        }

        for (shape in selectedDesign.shapeInfo) {
            for (i in shape.shapesPointModels.indices) {
                // Example: a 540x960 view on a display whose smaller side is 1080 multiplies x by
                // 0.5 and y by about 0.889. The caller's template is changed.
                shape.shapesPointModels[i].x *= (measuredWidth / minScreenSide)
                shape.shapesPointModels[i].y *= (measuredHeight / minScreenSide)
                leftBoundary = min(leftBoundary, shape.shapesPointModels[i].x)
                rightBoundary = max(rightBoundary, shape.shapesPointModels[i].x)
                topBoundary = min(topBoundary, shape.shapesPointModels[i].y)
                bottomBoundary = max(bottomBoundary, shape.shapesPointModels[i].y)
                // Rebuilt after each point, so it ends as the bounds of all the points.
                updatedRectF = RectF(
                    leftBoundary,
                    topBoundary,
                    rightBoundary,
                    bottomBoundary
                )
            }
        }
        // Sets the measured size from the fitted width and height. measuredWidth and
        // measuredHeight were read before this call for the point scaling.
        setMeasuredDimension(width.toInt(), height.toInt())


        val design = selectedDesign
        this.selectedDesign = design
        borderManager.selectedDesign = design
        Log.d(logTag,"setSelectedDesign: $design")
        originalSelectedDesignCopy = selectedDesign
        imageCount = selectedDesign.shapeInfo.size
        borderManager.imageCount = imageCount
        // The shrunk layout replaces the template as selectedDesign and is handed to
        // borderManager, and then shift options are refreshed for the current selection.
        this.selectedDesign =
            LayoutShrinkHelper.shrinkLayout(originalSelectedDesignCopy, borderManager.border)
        borderManager.selectedDesign = selectedDesign
        Log.d(logTag,"setSelectedDesign: $selectedDesign")
        borderManager.updateShiftOptions(selectedIdx)
        invalidate()
    }

    /**
     * Shows bitmap in the locked cell, keeping the cell's move, zoom and rotation. Does nothing
     * when no cell is locked.
     */
    fun setSourceBitmap(bitmap: Bitmap) {
        val index = lockedIdx
        // Both lists must hold the locked index. A value of -1, or any other out-of-range value,
        // makes this a no-op and leaves sourceBitmap unchanged.
        if (index !in imageList.indices || index !in imageDataList.indices) return
        // Kept before the replacement, so sourceBitmap is the previous photo and workingBitmap is
        // the new one.
        sourceBitmap = imageList[index]
        replaceLockedImage(index, bitmap)
    }

    /** A cropped photo for the locked cell. */
    fun applyCroppedBitmap(bitmap: Bitmap) {
        // Unlike setSourceBitmap, this leaves sourceBitmap as it was.
        if (lockedIdx in imageList.indices) replaceLockedImage(lockedIdx, bitmap)
    }

    /** A filtered photo for the locked cell. */
    fun applyFilteredBitmap(bitmap: Bitmap) {
        if (lockedIdx in imageList.indices) replaceLockedImage(lockedIdx, bitmap)
    }

    /**
     * Both lists get the bitmap, because drawCollage reads imageDataList while swaps and
     * workingBitmap read imageList. Refitting keeps the cell covered when the new bitmap's size
     * differs, and the stored edits are reapplied.
     */
    private fun replaceLockedImage(index: Int, bitmap: Bitmap) {
        imageList[index] = bitmap
        imageDataList[index].bitmap = bitmap
        // A refit needs a design and a cell for this index; otherwise the old matrix stays until
        // the next refit.
        if (::selectedDesign.isInitialized && index < selectedDesign.shapeInfo.size) {
            updateImageTransform(index)
        }
        invalidate()
    }

    /**
     * Replaces the bitmaps and resets every cell's edits through initImageData.
     */
    fun setImagesList(images: ArrayList<Bitmap>) {
        imageList = images
        imageCount = imageList.size
        borderManager.imageCount = imageCount
        selectedIdx = -1
        initImageData()
    }


    companion object {
        // A point is inside when some vertex triangle's area equals the sum of the three sub-triangles it forms
        fun isPointInShape(x: Float, y: Float, point: ArrayList<ShapesPointModel>): Boolean {
            // Checks every triple a < b < c of vertices and returns true as soon as the point lies
            // in one of their triangles, edges included. Coordinates are cut to integers first, so
            // the area comparison is exact. Fewer than three points give false.
            var flag = false
            for (a in point.indices) {
                // Stops once no two later vertices remain for b and c.
                if (a == point.size - 2) break
                flag = false
                for (b in a + 1 until point.size - 1) {
                    if (flag) break
                    for (c in b + 1 until point.size) {
                        if (flag) break
                        // Example, taking triangleArea as the unsigned area: for the square (0,0),
                        // (100,0), (100,100), (0,100) and the point (50,50), triangle 0,1,2 has
                        // area 5000 and its parts 2500, 0 and 2500 sum to 5000, so the point is
                        // inside.
                        flag = TouchGeometry.triangleArea(
                            point[a].x.toInt(),
                            point[a].y.toInt(),
                            point[b].x.toInt(),
                            point[b].y.toInt(),
                            point[c].x.toInt(),
                            point[c].y.toInt()
                        ) == TouchGeometry.triangleArea(
                            x.toInt(),
                            y.toInt(),
                            point[b].x.toInt(),
                            point[b].y.toInt(),
                            point[c].x.toInt(),
                            point[c].y.toInt()
                        ) + TouchGeometry.triangleArea(
                            point[a].x.toInt(),
                            point[a].y.toInt(), x.toInt(), y.toInt(),
                            point[c].x.toInt(), point[c].y.toInt()
                        ) + TouchGeometry.triangleArea(
                            point[a].x.toInt(),
                            point[a].y.toInt(),
                            point[b].x.toInt(), point[b].y.toInt(), x.toInt(),
                            y.toInt()
                        )
                        if (flag) return flag
                    }
                }
            }
            return flag
        }
    }

    /**
     * One enum serves two fields: STATUS_ values go in currentStatus and IMG_ values in imageMode.
     */
    enum class InteractionMode {
        STATUS_MOVE,
        STATUS_ROTATE,
        STATUS_ZOOM,
        LOCK_INDEX,
        STATUS_IDLE,
        STATUS_CHANGE_BORDER,
        STATUS_DOUBLE_TAP,
        STATUS_SWAP,
        IMG_MOVE,
        IMG_SWAP
    }
}
