/*
 * Draws line, rectangle, circle, arrow and freehand doodles over a photo and lets the user select,
 * move, pinch, resize, turn, invert and delete them. onTouchEvent runs a numbered touchState
 * machine that edits one live doodle held in view coordinates. finishDrawing passes it to
 * saveDoodle, which maps it to image coordinates through the inverted imageMatrix, appends it to
 * doodlesInformation and pushes a copy of the list to undoRedoManager. onDraw maps each saved
 * doodle back with scales and startCenterX/Y and draws it, then the live one. Selecting a doodle
 * copies it into the live fields and swaps it to the list's end, so the next touch-down removes
 * that entry until it is saved again.
 */
package com.welvaria.photoeditor.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.draranor.photoeditor.views.views.photoview.ScalingImageView
import java.util.Collections
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import unnamed.BooleanChangeListener
import unnamed.DoodleModel
import unnamed.DoodleRenderer
import unnamed.DoodlesQueue
import unnamed.RectUtil

class CustomDoodleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Set by drawDoodle when the live doodle it draws is freehand. finishDrawing reads it to skip
     * selecting after a freehand stroke, then clears it.
     */
    var customPathDrawn = false
    /**
     * Latches true once a resize drag has moved more than 10 pixels from the touch-down point;
     * finishDrawing clears it.
     */
    var canResize = false
    /**
     * Set when one of two fingers lifts, so the next move re-anchors lastMappedX/Y at the
     * remaining finger instead of jumping the doodle by the gap between the fingers.
     */
    var twoFinger = false
    /**
     * Corners of the live doodle in view coordinates: the start and end of a line or arrow, or two
     * opposite corners of a rectangle or circle box. All four at one point make the live doodle
     * too short to draw or save.
     */
    var startPointX = 0f
    var startPointY = 0f
    var endPointX = 0f
    var endPointY = 0f
    /**
     * Offset that, together with scales, maps image coordinates back to the view; onDraw and
     * selectDoodleAt recompute it from mapToImage(0, 0).
     */
    var startCenterX = 0f
    var startCenterY = 0f
    var imageView: ScalingImageView? = null
    /**
     * Zoom factor applied to saved doodles and to shape stroke widths when drawing;
     * setImageContainer resets it to 1.
     */
    var scales = 1f
    var initialScale = 1f
    /**
     * Angle of the live line or arrow from angleBetween(start, end), captured when a second finger
     * lands; pinch resizing keeps this direction.
     */
    var fingerAng = 0f
    /**
     * Degrees turned during a rotate-handle drag. It is stored into the next saved DoodleModel and
     * zeroed when finishDrawing leaves nothing selected.
     */
    var rotateAngle = 0f
    /**
     * True while a saved doodle is selected and its copy is the live doodle; the frame, the handle
     * hit tests and undo, invert and rotate act only then.
     */
    var touchExits = false
    /**
     * Set by a delete-handle touch so the following ACTION_UP does not save the doodle again;
     * cleared on each touch-down.
     */
    var deleted = false

    /**
     * Passed to the renderer's handle drawing; true from a handle touch until finishDrawing.
     */
    var editToolActivated = false
    /**
     * Hit radius in pixels around a handle. Touches compare squared distances with 40 * 40 = 1600,
     * so a touch 20 and 30 pixels off (400 + 900) hits and one 30 and 30 off (1800) misses.
     */
    private val touchRadius = 40
    /**
     * Freehand points of the live doodle in view coordinates, restarted at each touch-down;
     * saveDoodle converts them to image coordinates in place, copies them into the model and then
     * clears the list.
     */
    private val touchPoints: ArrayList<PointF> = ArrayList()
    /**
     * Saved doodles in image coordinates, in drawing order, so later entries are drawn on top; a
     * selected one is kept last.
     */
    var doodlesInformation: ArrayList<DoodleModel> = ArrayList()
    /**
     * Frame corners of the last saved or selected doodle in image coordinates; init fills four
     * zero points.
     */
    var outerRectPoints: ArrayList<PointF> = ArrayList()
    /**
     * doodleColor holds the colour of the doodle being drawn or edited; drawColor is reset from
     * each doodle's own values on every drawDoodle call.
     */
    val doodleColor = Paint()
    val drawColor = Paint()
    /**
     * Box the photo occupies in the view; onDraw clips every doodle to it.
     */
    val imageContainer = RectF()
    val initImageContainer = RectF()
    /**
     * View-to-image mapping uses the inverse of this matrix; setImageContainer resets it to
     * identity.
     */
    val imageMatrix = Matrix()
    val scratchMatrix = Matrix()
    private val inverseMatrix = Matrix()
    /**
     * Handle centres tested on ACTION_DOWN; a touch within touchRadius of one starts resize,
     * delete or rotate.
     */
    var deleteHandle = PointF(0.0f, 0.0f)
    var resizeHandle = PointF(0.0f, 0.0f)
    private val rotateHandle = PointF(0.0f, 0.0f)
    /**
     * Finger positions at the last applied pinch step; a new step applies only once the spread
     * differs from theirs by more than 10 pixels.
     */
    var fingerTouch1 = PointF(0.0f, 0.0f)
    var fingerTouch2 = PointF(0.0f, 0.0f)
    /**
     * Anchor for dragging a selected doodle, moved to the finger each time the doodle shifts.
     */
    var lastMappedX = 0f
    var lastMappedY = 0f
    /**
     * Touch-down position, used for the rotate angle, the resize start threshold and the 50-pixel
     * tap test in finishDrawing.
     */
    var touchedInitialX = 0f
    var touchedInitialY = 0f
    /**
     * Width in pixels for new doodles; shapes are stroked at this width times scales.
     */
    var strokeWidth = 4f

    var touchState = 1 // 1:IDLE 2:TOUCHED 3:IMAGE_GESTURE 4:RESIZETOUCH 5:DELETETOUCH 6:MOVING 7:CLEARED 8:ScaleTouch 9:RotateTouch

    /**
     * doodleType is the type of the live doodle and follows a selected one. savedDoodleType keeps
     * the tool last set by setTypeDoodle, so fresh drawing returns to it.
     */
    private var doodleType: DoodleType = DoodleType.CUSTOM
    private var savedDoodleType: DoodleType = DoodleType.CUSTOM
    /**
     * Colour last chosen by setDoodleColor; new doodles go back to it after a selection ends.
     */
    private var defaultColor: Int = Color.BLUE
    private var doodleColorCode: String? = null

    /**
     * Receives a full copy of doodlesInformation after each save or undo; init pushes an empty
     * list as its first entry.
     */
    val undoRedoManager: DoodlesQueue = DoodlesQueue()
    private val doodleRenderer: DoodleRenderer

    enum class DoodleType {
        LINE, RECTANGLE, CIRCLE, ARROW, CUSTOM
    }

    /**
     * Paints, history and frame points are set up only when attrs is non-null, as when the view is
     * inflated from a layout; otherwise only the renderer is created.
     */
    init {
        doodleRenderer = DoodleRenderer(getContext())
        if (attrs != null) {
            clipToOutline = true
            doodleColor.style = Paint.Style.STROKE
            doodleColor.color = Color.WHITE
            drawColor.style = Paint.Style.STROKE
            drawColor.color = Color.WHITE
            doodleColor.strokeWidth = strokeWidth
            drawColor.strokeWidth = strokeWidth
            doodlesInformation.clear()
            undoRedoManager.push(ArrayList(doodlesInformation))
            outerRectPoints.add(PointF(0f, 0f))
            outerRectPoints.add(PointF(0f, 0f))
            outerRectPoints.add(PointF(0f, 0f))
            outerRectPoints.add(PointF(0f, 0f))
        }
    }

    /**
     * Commits the live doodle if its corners are more than 10 image units apart. Shorter ones are
     * dropped, and touchPoints is then left as it is.
     */
    fun saveDoodle() {
        if (isDistanceSignificant(
                startPointX,
                startPointY,
                endPointX,
                endPointY
            )
        ) {
            // Sorting the box corners first makes start the top-left corner of a saved rectangle
            // or circle.
            normalizeBounds()
            val startMapped = mapToImage(startPointX, startPointY)
            val endMapped = mapToImage(endPointX, endPointY)
            val center = PointF(0f, 0f);
            // Converted in place, so touchPoints holds image coordinates until it is cleared
            // below.
            for (point in touchPoints) {
                val mappedPoint = mapToImage(point.x, point.y)
                point.x = mappedPoint.x
                point.y = mappedPoint.y
            }
            outerRectPoints = ArrayList()
            // Takes the frame left by the most recent drawDoodle call, which in onDraw is the live
            // doodle's when it was drawn.
            for (rectPoint in doodleRenderer.outerRectPoints) {
                val mappedOuterRectPoint = mapToImage(rectPoint.x, rectPoint.y)
                outerRectPoints.add(mappedOuterRectPoint)
            }
            // Both the image-space corners and the unmapped view corners are kept, along with
            // colour, width and rotateAngle.
            val model = DoodleModel(
                startMapped.x,
                startMapped.y,
                endMapped.x,
                endMapped.y,
                ArrayList(touchPoints),
                doodleType,
                ArrayList(outerRectPoints),
                PointF(startPointX, startPointY),
                PointF(endPointX, endPointY),
                doodleColor.color,
                strokeWidth,
                rotateAngle
            )
            doodlesInformation.add(model)
            // The snapshot gets new lists for each model, so later adds and removes on
            // doodlesInformation do not reach it, though the PointF objects inside are shared.
            val arrayListCopy = ArrayList<DoodleModel>()
            for (doodle in doodlesInformation) {
                val doodleModelCopy = DoodleModel(
                    doodle.sxPoint,
                    doodle.syPoint,
                    doodle.exPoint,
                    doodle.eyPoint,
                    ArrayList(doodle.pathPoints),
                    doodle.doodleType,
                    ArrayList(doodle.outerRectPoints),
                    doodle.unMappedStart,
                    doodle.unMappedEnd,
                    doodle.doodleColor,
                    doodle.strokeWidth,
                    doodle.rotateAngle
                )
                arrayListCopy.add(doodleModelCopy)
            }
            undoRedoManager.push(arrayListCopy)
            touchPoints.clear()
        }
    }

    /**
     * Maps a view point to image coordinates with the inverse of imageMatrix; with an identity
     * matrix the point comes back unchanged. If the matrix cannot be inverted, Matrix.invert
     * leaves inverseMatrix as it was, so the previous inverse is used.
     */
    fun mapToImage(x: Float, y: Float): PointF {
        val point = floatArrayOf(0f, 0f)
        point[0] = x
        point[1] = y
        imageMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(point)
        return PointF(point[0], point[1])
    }

    /**
     * Draws one doodle from view coordinates and has doodleRenderer record its padded frame for
     * saveDoodle and the handles. isPersist marks the live doodle: only it can set
     * customPathDrawn, and only it, while a doodle is selected, gets the frame and handles.
     * Doodles with ends 10 image units apart or less are skipped, so a freehand stroke ending that
     * close to its start is not drawn.
     */
    fun drawDoodle(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        pathPoints: ArrayList<PointF>,
        type: DoodleType,
        color: Int,
        mstrokeWidth: Float,
        isPersist: Boolean
    ) {
        if (!isDistanceSignificant(startX, startY, endX, endY)) return;

        if (isPersist && type == DoodleType.CUSTOM) {
            customPathDrawn = true
        }

        drawColor.color = color
        drawColor.style = Paint.Style.STROKE
        drawColor.strokeWidth = mstrokeWidth
        val path = Path()
        // Smooths the freehand points: each segment uses the previous point as control and ends
        // halfway to the next. For (0,0), (10,0), (10,10) the path runs to (5,0) and then (10,5),
        // stopping short of the last point. The path is built for every type but stroked only for
        // CUSTOM.
        if (pathPoints.isNotEmpty()) {
            path.moveTo(pathPoints[0].x, pathPoints[0].y)
            for (i in 1 until pathPoints.size) {
                val prevPoint = pathPoints[i - 1]
                val currentPoint = pathPoints[i]
                path.quadTo(
                    prevPoint.x,
                    prevPoint.y,
                    (currentPoint.x + prevPoint.x) / 2f,
                    (currentPoint.y + prevPoint.y) / 2f
                )
            }
        }

        val lastActive = editToolActivated
        // Shapes are stroked at the doodle's width times the view zoom; the renderer gets both
        // values for its own drawing.
        doodleRenderer.scaledStrokeWidth = mstrokeWidth * scales
        doodleRenderer.scale = scales

        if (type == DoodleType.CIRCLE) {
            val startPoint = PointF(startX, startY)
            val endPoint = PointF(endX, endY)
            drawColor.style = Paint.Style.STROKE
            drawColor.strokeWidth = doodleRenderer.scaledStrokeWidth
            canvas.drawOval(startPoint.x, startPoint.y, endPoint.x, endPoint.y, drawColor)
            // The frame is the oval's bounding box grown by 30 pixels on each side and truncated
            // to whole pixels. Ends (100,50) and (40,120) give corners (10,20) and (130,150). The
            // smaller corner minus 30 is always below the larger plus 30, so min and max just pick
            // those sides. Corners go to updateOuterRect as top-left, bottom-left, top-right,
            // bottom-right.
            val center1 = PointF(min(startX, endX), min(startY, endY))
            val center2 = PointF(max(startX, endX), max(startY, endY))
            val Xbegin = Point(
                (min(center1.x - 30, center2.x + 30)).toInt(),
                (min(center1.y - 30, center2.y + 30)).toInt()
            )
            val Xend = Point(
                (max(center1.x - 30, center2.x + 30)).toInt(),
                (max(center1.y - 30, center2.y + 30)).toInt()
            )
            doodleRenderer.updateOuterRect(
                PointF(Xbegin.x.toFloat(), Xbegin.y.toFloat()),
                PointF(Xbegin.x.toFloat(), Xend.y.toFloat()),
                PointF(Xend.x.toFloat(), Xbegin.y.toFloat()),
                PointF(Xend.x.toFloat(), Xend.y.toFloat())
            )

        } else if (type == DoodleType.RECTANGLE) {
            val startPoint = PointF(startX, startY)
            val endPoint = PointF(endX, endY)
            drawColor.style = Paint.Style.STROKE
            drawColor.strokeWidth = doodleRenderer.scaledStrokeWidth
            canvas.drawRect(startPoint.x, startPoint.y, endPoint.x, endPoint.y, drawColor)
            // Same padded, truncated frame and corner order as the circle.
            val center1 = PointF(min(startX, endX), min(startY, endY))
            val center2 = PointF(max(startX, endX), max(startY, endY))
            val Xbegin = Point(
                min(center1.x - 30, center2.x + 30).toInt(),
                min(center1.y - 30, center2.y + 30).toInt()
            )
            val Xend = Point(
                max(center1.x - 30, center2.x + 30).toInt(),
                max(center1.y - 30, center2.y + 30).toInt()
            )
            doodleRenderer.updateOuterRect(
                PointF(Xbegin.x.toFloat(), Xbegin.y.toFloat()),
                PointF(Xbegin.x.toFloat(), Xend.y.toFloat()),
                PointF(Xend.x.toFloat(), Xbegin.y.toFloat()),
                PointF(Xend.x.toFloat(), Xend.y.toFloat())
            )
        } else if (type == DoodleType.LINE) {
            val startPoint = PointF(startX, startY)
            val endPoint = PointF(endX, endY)
            drawColor.style = Paint.Style.STROKE
            drawColor.strokeWidth = doodleRenderer.scaledStrokeWidth
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, drawColor)
            // angleBetween gives the direction from the end back to the start, so turning a box
            // that reaches lineLength + 30 beyond the end covers the whole line. For start (0,0)
            // and end (100,0) the angle is 180, and the box's x range 70 to 230 becomes -30 to
            // 130, with y at ±30.
            val lineLength = distance(startX, startY, endX, endY)
            val angle = angleBetween(startX, startY, endX, endY)
            // frame around the unrotated line, then rotated around its end point
            val boxLeft = endPoint.x - 30
            val boxTop = endPoint.y - 30
            val boxRight = lineLength + 30 + endPoint.x
            val boxBottom = endPoint.y + 30
            doodleRenderer.updateOuterRect(
                rotatePoint(endPoint.x, endPoint.y, boxLeft, boxTop, angle),
                rotatePoint(endPoint.x, endPoint.y, boxLeft, boxBottom, angle),
                rotatePoint(endPoint.x, endPoint.y, boxRight, boxTop, angle),
                rotatePoint(endPoint.x, endPoint.y, boxRight, boxBottom, angle)
            )

        } else if (type == DoodleType.ARROW) {
            val startPoint = PointF(startX, startY)
            val endPoint = PointF(endX, endY)
            drawColor.style = Paint.Style.FILL
            val dx = (endPoint.x - startPoint.x)
            val dy = (endPoint.y - startPoint.y)
            // Head size as a share of the line length, growing with the unzoomed stroke width:
            // width 4 gives 0.1 and 14 gives 0.2. The base corners sit 1 - headL along the line,
            // offset sideways by headL times its length. For (0,0) to (100,0) at 0.1 they are
            // (90,-10) and (90,10), and the head is the filled triangle through them and the tip.
            val headL = 0.1f + ((doodleRenderer.scaledStrokeWidth / doodleRenderer.scale) - 4f) / 100f
            val notDA = 1f - headL
            val nPoint = floatArrayOf(
                notDA * dx + headL * dy + startPoint.x,
                notDA * dy - headL * dx + startPoint.y,
                notDA * dx - headL * dy + startPoint.x,
                notDA * dy + headL * dx + startPoint.y
            )

            val arrowPath = Path()
            arrowPath.fillType = Path.FillType.EVEN_ODD
            arrowPath.moveTo(nPoint[0], nPoint[1])
            arrowPath.lineTo(endPoint.x, endPoint.y)
            arrowPath.lineTo(nPoint[2], nPoint[3])
            arrowPath.close()
            canvas.drawPath(arrowPath, drawColor)
            arrowPath.reset()

            // Points halfway and 30 percent of the way between the base corners, (90,0) and (90,4)
            // in the example above. The shaft runs from the start to the middle of the head's
            // base. Its width adds the gap between these points, a fifth of the base width, so 4
            // pixels more in the example.
            val rawForm = floatArrayOf(
                (nPoint[2] - (nPoint[2] - nPoint[0]) * 0.5).toFloat(),
                (nPoint[3] - (nPoint[3] - nPoint[1]) * 0.5).toFloat(),
                (nPoint[2] - (nPoint[2] - nPoint[0]) * 0.3).toFloat(),
                (nPoint[3] - (nPoint[3] - nPoint[1]) * 0.3).toFloat()
            )
            val headDx = rawForm[0] - rawForm[2]
            val headDy = rawForm[1] - rawForm[3]

            drawColor.strokeWidth =
                doodleRenderer.scaledStrokeWidth + sqrt(
                    (headDy * headDy + headDx * headDx)
                )
            Log.d("TESTSTROKE", "d ${doodleRenderer.scaledStrokeWidth * 5} ")
            canvas.drawLine(startPoint.x, startPoint.y, rawForm[0], rawForm[1], drawColor);

            // for outside rectangle

            val startD = PointF(startX, startY)
            val endD = PointF(endX, endY)
            val lW = dx
            val lH = dy
            // The arrow frame is the same turned box as a line, but half its height is the
            // distance from the tip to a base corner instead of 30, about 14.1 in the example
            // above.
            val lowerPoint = 0.1f + ((doodleRenderer.scaledStrokeWidth / doodleRenderer.scale) - 4f) / 100f
            val nDA = 1f - lowerPoint
            val nPointD = floatArrayOf(
                lowerPoint * lH + nDA * lW + startD.x - endD.x,
                nDA * lH - lowerPoint * lW + startD.y - endD.y
            )
            val distanceA = sqrt(nPointD[1] * nPointD[1] + nPointD[0] * nPointD[0])
            val distanceB = distance(startD.x, startD.y, endD.x, endD.y)
            val angleD = angleBetween(startD.x, startD.y, endD.x, endD.y)
            val boxLeft = endD.x - 30f
            val boxTop = endD.y - distanceA
            val boxRight = distanceB + 30f + endD.x
            val boxBottom = distanceA + endD.y
            doodleRenderer.updateOuterRect(
                rotatePoint(endD.x, endD.y, boxLeft, boxTop, angleD),
                rotatePoint(endD.x, endD.y, boxLeft, boxBottom, angleD),
                rotatePoint(endD.x, endD.y, boxRight, boxTop, angleD),
                rotatePoint(endD.x, endD.y, boxRight, boxBottom, angleD)
            )

        } else if (type == DoodleType.CUSTOM) {
            // Freehand strokes keep the unzoomed width set at the start, not scaledStrokeWidth.
            drawColor.style = Paint.Style.STROKE
            canvas.drawPath(path, drawColor)
        }

        val editYes = isPersist && touchExits

        val pth = doodleRenderer.borderPaint
        pth.color = Color.WHITE
        pth.style = Paint.Style.STROKE
        // The border joins corners 0, 1, 3, 2 and back, which traces the frame's outline for
        // corners in the order passed to updateOuterRect above.
        if (editYes) {
            val outerRectPoints: ArrayList<PointF> = doodleRenderer.outerRectPoints
            canvas.drawLine(
                outerRectPoints[0].x,
                outerRectPoints[0].y,
                outerRectPoints[1].x,
                outerRectPoints[1].y,
                pth
            )
            canvas.drawLine(
                outerRectPoints[1].x,
                outerRectPoints[1].y,
                outerRectPoints[3].x,
                outerRectPoints[3].y,
                pth
            )
            canvas.drawLine(
                outerRectPoints[3].x,
                outerRectPoints[3].y,
                outerRectPoints[2].x,
                outerRectPoints[2].y,
                pth
            )
            canvas.drawLine(
                outerRectPoints[2].x,
                outerRectPoints[2].y,
                outerRectPoints[0].x,
                outerRectPoints[0].y,
                pth
            )

            // Rectangles and circles get the resize handle on corner 0, the top-left, and the
            // rotate handle on corner 3. A line or arrow frame is turned so corners 0 and 1 lie
            // past the end point and 2 and 3 past the start, which puts resize by the start and
            // rotate by the end.
            if (type == DoodleType.RECTANGLE || type == DoodleType.CIRCLE) {
                doodleRenderer.drawResizeHandle(
                    canvas,
                    outerRectPoints[0].x,
                    outerRectPoints[0].y,
                    lastActive
                )
                doodleRenderer.drawRotateHandle(
                    canvas,
                    outerRectPoints[3].x,
                    outerRectPoints[3].y,
                    lastActive
                )
            } else {
                doodleRenderer.drawResizeHandle(
                    canvas,
                    outerRectPoints[3].x,
                    outerRectPoints[3].y,
                    lastActive
                )
                doodleRenderer.drawRotateHandle(
                    canvas,
                    outerRectPoints[0].x,
                    outerRectPoints[0].y,
                    lastActive
                )
            }
        }
    }

    /**
     * Draws inside the photo's box only: first every saved doodle, converted from image to view
     * coordinates, then the live doodle. When the live doodle is drawn it comes last, so
     * doodleRenderer ends the frame holding its outline.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.clipRect(imageContainer)
        if (doodlesInformation.isNotEmpty()) {
            // The offset makes view = scales * image + offset. With scales 2 and the view origin
            // at image (-10,-5), the offset is (20,10), and an image point (30,40) is drawn at
            // (80,90).
            val startMapped = mapToImage(0f, 0f)
            startCenterX = -startMapped.x * scales
            startCenterY = -startMapped.y * scales
            var startCloned = PointF(0f, 0f)
            var endCloned = PointF(0f, 0f)
            val clonedPoints = ArrayList<PointF>()
            for (doodleModel: DoodleModel in doodlesInformation) {
                startCloned = scalePoint(
                    doodleModel.sxPoint,
                    doodleModel.syPoint,
                    startCenterX,
                    startCenterY
                )
                endCloned =
                    scalePoint(doodleModel.exPoint, doodleModel.eyPoint, startCenterX, startCenterY)

                clonedPoints.clear()
                for (point in doodleModel.pathPoints) {
                    clonedPoints.add(scalePoint(point.x, point.y, startCenterX, startCenterY))
                }
                // Saved doodles pass isPersist false, so none of them sets customPathDrawn or gets
                // a frame or handles.
                drawDoodle(
                    canvas,
                    startX = startCloned.x,
                    startY = startCloned.y, endX = endCloned.x, endY = endCloned.y,
                    ArrayList(clonedPoints),
                    doodleModel.doodleType,
                    doodleModel.doodleColor,
                    doodleModel.strokeWidth,
                    false
                )
            }
        }
        // touchState 7, set by undo, hides the live doodle until the next gesture changes the
        // state.
        if (touchState != 7) {
            drawDoodle(
                canvas,
                startPointX,
                startPointY,
                endPointX,
                endPointY,
                touchPoints,
                doodleType,
                doodleColor.color,
                strokeWidth,
                true
            )
        }
        canvas.restore()
    }

    /**
     * One finger draws, drags or works a handle. A second finger pinches the selected doodle or,
     * with nothing selected, ends the stroke and hands the gesture to imageView. State carries
     * between events in touchState, the live corners and the finger anchors. The result is the
     * parent's, unless imageView handled the event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var statusForScroll = true
        statusForScroll = super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (imageView != null)
                    statusForScroll = imageView!!.onTouchEvent(event)
                touchedInitialX = x
                touchedInitialY = y
                lastMappedX = x
                lastMappedY = y
                deleted = false
                touchPoints.clear()
                touchPoints.add(PointF(x, y))
                // A handle touch while a doodle is selected removes its saved copy, the last
                // entry, so only the live copy is drawn while it is edited; finishDrawing saves it
                // back.
                if (touchExits && ((x - resizeHandle.x) * (x - resizeHandle.x) + (y - resizeHandle.y) * (y - resizeHandle.y)) <= touchRadius * touchRadius) {
                    touchState = 4
                    editToolActivated = true
                    if (doodlesInformation.isNotEmpty()) {
                        doodlesInformation.removeAt(doodlesInformation.size - 1)
                    }
                } else if (touchExits && ((x - deleteHandle.x) * (x - deleteHandle.x) + (y - deleteHandle.y) * (y - deleteHandle.y)) <= touchRadius * touchRadius) {
                    if (doodlesInformation.isNotEmpty()) {
                        deleted = true
                        startPointX = 0f
                        startPointY = 0f
                        endPointX = 0f
                        endPointY = 0f
                        touchExits = false
                        touchState = 5
                        editToolActivated = true
                        doodlesInformation.removeAt(
                            doodlesInformation.size - 1
                        )
                    }
                } else if (touchExits && ((x - rotateHandle.x) * (x - rotateHandle.x) + (y - rotateHandle.y) * (y - rotateHandle.y)) <= touchRadius * touchRadius) {
                    if (doodlesInformation.isNotEmpty()) {
                        touchState = 9
                        editToolActivated = true
                        doodlesInformation.removeAt(doodlesInformation.size - 1)
                    }
                } else if (!touchExits) {
                    startPointX = x
                    startPointY = y
                    endPointX = x
                    endPointY = y
                    touchState = 2
                } else {
                    if (doodlesInformation.isNotEmpty()) {
                        doodlesInformation.removeAt(
                            doodlesInformation.size - 1
                        )
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // A pinch step applies only once the finger spread differs from the last applied
                // step by more than 10 pixels; smaller changes add up until they pass that.
                // Rectangles and circles change by that amount at both corners, so a spread from
                // 200 to 215 moves (40,50)-(100,120) to (25,35)-(115,135).
                if (touchState == 8 && event.pointerCount > 1) {
                    val startXdrag = startPointX
                    val startYdrag = startPointY
                    val endXdrag = endPointX
                    val endYdrag = endPointY
                    val fingerDistNew = distance(
                        event.getX(0),
                        event.getY(0),
                        event.getX(1),
                        event.getY(1)
                    )
                    val fingerDistOld =
                        distance(
                            fingerTouch1.x,
                            fingerTouch1.y,
                            fingerTouch2.x,
                            fingerTouch2.y
                        )
                    val dist = fingerDistNew - fingerDistOld
                    if (abs(dist) > 10) {
                        var signX = 0f
                        var signY = 0f

                        var newStartX = 0f
                        var newStartY = 0f
                        var newEndX = 0f
                        var newEndY = 0f
                        // Lines and arrows keep their direction: each end is pushed out by dist on
                        // both axes, with signs taken from the quadrant of fingerAng, then turned
                        // about the other end back onto fingerAng. For (0,0)-(100,0), fingerAng
                        // 180 and dist 15, the end goes to (115,15) and back to about (116,0), and
                        // the start to about (-15.9,0).
                        if (doodleType == DoodleType.LINE || doodleType == DoodleType.ARROW) {
                            if (fingerAng > 0 && fingerAng < 90 || fingerAng > 270 && fingerAng <= 360) {
                                signX = endXdrag - dist
                            } else {
                                signX = endXdrag + dist
                            }
                            if (fingerAng >= 0f && fingerAng < 180f) {
                                signY = endYdrag - dist
                            } else {
                                signY = endYdrag + dist
                            }
                            val newAngle: Float = angleBetween(startXdrag, startYdrag, signX, signY)
                            val diffAngle = fingerAng - newAngle
                            val movedPoint: PointF =
                                rotatePoint(
                                    startXdrag,
                                    startYdrag,
                                    signX,
                                    signY,
                                    diffAngle
                                )
                            newEndX = movedPoint.x
                            newEndY = movedPoint.y
                            if (fingerAng > 0 && fingerAng < 90 || fingerAng > 270 && fingerAng <= 360) {
                                signX = startXdrag + dist
                            } else {
                                signX = startXdrag - dist
                            }
                            if (fingerAng >= 0f && fingerAng < 180f) {
                                signY = startYdrag + dist
                            } else {
                                signY = startYdrag - dist
                            }
                            val newAngle2: Float =
                                angleBetween(signX, signY, newEndX, newEndY)
                            val diffAngle2 = fingerAng - newAngle2
                            val movedPoint2: PointF =
                                rotatePoint(
                                    newEndX,
                                    newEndY,
                                    signX,
                                    signY,
                                    diffAngle2
                                )
                            newStartX = movedPoint2.x
                            newStartY = movedPoint2.y
                        } else {
                            newStartX = startXdrag - dist
                            newStartY = startYdrag - dist
                            newEndX = endXdrag + dist
                            newEndY = endYdrag + dist
                        }
                        // New corners are kept only while they are still more than 10 image units
                        // apart, so pinching in cannot shrink the doodle below that.
                        if (isDistanceSignificant(newStartX, newStartY, newEndX, newEndY)) {
                            startPointX = newStartX
                            startPointY = newStartY
                            endPointX = newEndX
                            endPointY = newEndY
                            normalizeBounds()
                        }
                        fingerTouch1 = PointF(event.getX(0), event.getY(0))
                        fingerTouch2 = PointF(event.getX(1), event.getY(1))
                    }
                }
                if (touchState == 3) {
                    statusForScroll = imageView!!.onTouchEvent(event)
                } else if (touchState == 2) {
                    doodleType = savedDoodleType
                    doodleColor.color = defaultColor
                    endPointX = x
                    endPointY = y
                    touchPoints.add(PointF(endPointX, endPointY))
                }
                // Resizing starts only after the finger has gone more than 10 pixels from
                // touch-down. Boxes follow the finger with their end corner. Lines and arrows move
                // their end by a tenth of the finger's offset from the resize handle on every move
                // event, so a finger held 50 pixels right of it moves the end 5 pixels per event.
                if (touchState == 4) {
                    canResize =
                        canResize or (distance(touchedInitialX, touchedInitialY, x, y) > 10)
                    if (canResize && isDistanceSignificant(startPointX, startPointY, x, y)) {
                        if (doodleType == DoodleType.RECTANGLE || doodleType == DoodleType.CIRCLE) {
                            endPointX = x
                            endPointY = y
                        } else {
                            val dx: Float = x - resizeHandle.x
                            val dy: Float = y - resizeHandle.y
                            endPointX += dx / 10f
                            endPointY += dy / 10f
                        }
                    }
                }
                // Angle turned about the doodle's midpoint since touch-down. With the midpoint at
                // (50,50), a touch-down at (100,50) has angle 180 and a finger at (50,100) has
                // 270, giving 90. Only rotateAngle changes here; it reaches the model on the next
                // save.
                if (touchState == 9) {
                    val Start = PointF(0f, 0f)
                    val End = PointF(0f, 0f)
                    val Centers: PointF
                    Start.x = startPointX
                    Start.y = startPointY
                    End.x = endPointX
                    End.y = endPointY
                    Centers = PointF(
                        End.x - (End.x - Start.x) * 0.5f,
                        End.y - (End.y - Start.y) * 0.5f
                    )
                    rotateAngle =
                        angleBetween(
                            Centers.x,
                            Centers.y,
                            x,
                            y
                        ) - angleBetween(
                            Centers.x,
                            Centers.y,
                            touchedInitialX,
                            touchedInitialY
                        )
                    Log.d("TAG", "statusRotate: $rotateAngle")
                }

                // Dragging moves both corners once the finger is more than 10 pixels from the
                // anchor. From an anchor at (100,100), a finger at (108,106) is exactly 10 away
                // and does nothing. A finger at (110,106) shifts the doodle by (10,6) and becomes
                // the new anchor.
                if (touchState == 6) {
                    if (twoFinger) {
                        lastMappedX = x
                        lastMappedY = y
                        twoFinger = false
                    }
                    if (distance(x, y, lastMappedX, lastMappedY) > 10) {
                        val dx: Float = x - lastMappedX
                        val dy: Float = y - lastMappedY
                        startPointX += dx
                        startPointY += dy
                        endPointX += dx
                        endPointY += dy
                        lastMappedX = x
                        lastMappedY = y
                    }
                }
            }

            // A second finger pinches a selected doodle from the current finger positions and line
            // angle. Otherwise the stroke in progress is finished at the first finger, and the
            // rest of the gesture belongs to imageView.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (touchExits) {
                    touchState = 8
                    fingerTouch1 = PointF(event.getX(0), event.getY(0))
                    fingerTouch2 = PointF(event.getX(1), event.getY(1))
                    fingerAng = angleBetween(startPointX, startPointY, endPointX, endPointY)
                } else {
                    finishDrawing(x, y)
                    touchExits = false
                    if (imageView != null)
                        statusForScroll = imageView!!.onTouchEvent(event)
                    touchState = 3
                    // Zeroed corners keep the live doodle from being drawn while the image is
                    // moved.
                    startPointX = 0f
                    startPointY = 0f
                    endPointX = 0f
                    endPointY = 0f
                }
            }

            // After a pinch the remaining finger drags the doodle; twoFinger makes that drag
            // re-anchor on its first move.
            MotionEvent.ACTION_POINTER_UP -> {
                if (touchState == 3) {
                    statusForScroll = imageView!!.onTouchEvent(event)
                } else {
                    touchState = 6
                    twoFinger = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (touchState == 3) {
                    statusForScroll = imageView!!.onTouchEvent(event)
                } else if (!deleted) {
                    finishDrawing(x, y)
                }
            }
        }
        if (touchState != 3) {
            invalidate()
        }
        return statusForScroll
    }

    /**
     * Ends a gesture: saves the live doodle, then, unless a freehand stroke was drawn, tries to
     * select a doodle. A tap or drag under 50 pixels from touch-down selects at the finger; a
     * longer one selects at the middle of the live corners. With nothing selected afterwards, the
     * live corners collapse onto the finger, so nothing live is drawn.
     */
    fun finishDrawing(x: Float, y: Float) {
        editToolActivated = false
        // The finger's end point closes the freehand path.
        touchPoints.add(PointF(endPointX, endPointY))
        saveDoodle()
        invalidate()
        if (!customPathDrawn) {
            if (distance(x, y, touchedInitialX, touchedInitialY) < 50) {
                selectDoodleAt(x, y)
            } else {
                val centerX =
                    endPointX - (endPointX - startPointX) * 0.5f
                val centerY =
                    endPointY - (endPointY - startPointY) * 0.5f
                selectDoodleAt(
                    centerX, centerY.toFloat()
                )
            }
        }
        if (!touchExits) {
            startPointX = x
            startPointY = y
            endPointX = x
            endPointY = y
            rotateAngle = 0f
        }
        customPathDrawn = false
        canResize = false
    }

    /**
     * Sorts a rectangle's or circle's corners so start is top-left and end is bottom-right:
     * (100,50) and (40,120) become (40,50) and (100,120). Lines and arrows are left alone because
     * their direction matters.
     */
    fun normalizeBounds() {
        if (doodleType == DoodleType.RECTANGLE || doodleType == DoodleType.CIRCLE) {
            val center1 = PointF(min(startPointX, endPointX), min(startPointY, endPointY))
            val center2 = PointF(max(startPointX, endPointX), max(startPointY, endPointY))
            startPointX = center1.x
            startPointY = center1.y
            endPointX = center2.x
            endPointY = center2.y
        }
    }

    /**
     * True when two view points are more than 10 units apart after mapping, so the cut-off is
     * measured in image units.
     */
    fun isDistanceSignificant(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        val startPointTransformed = mapToImage(x1, y1)
        val endPointTransformed = mapToImage(x2, y2)
        return (distance(
            startPointTransformed.x,
            startPointTransformed.y, endPointTransformed.x, endPointTransformed.y
        ) > 10)
    }

    /**
     * Image-to-view mapping used with the offset from onDraw or selectDoodleAt: view = scales *
     * image + center.
     */
    fun scalePoint(x: Float, y: Float, centerX: Float, centerY: Float): PointF {
        return PointF((scales * x + centerX), (scales * y + centerY))
    }

    /**
     * Hit-tests a view point against the frames of saved shapes, skipping freehand doodles; when
     * frames overlap, the last matching entry, drawn on top, wins. A hit loads that doodle into
     * the live fields, makes it the last entry and sets touchState 6 so a drag moves it. A miss
     * ends the selection and returns to the chosen tool and colour.
     */
    fun selectDoodleAt(x: Float, y: Float) {
        if (doodlesInformation.isEmpty()) return
        var index = -1
        for (i in doodlesInformation.indices) {
            val model = doodlesInformation[i]
            if (model.doodleType == DoodleType.CUSTOM) {
                continue
            }
            val tpoint: Point
            val outerRectPoints: ArrayList<PointF> = model.outerRectPoints

            // Only the opposite corners 0 and 3 are needed, and the touch is mapped to image
            // coordinates to match the stored frame.
            val startPoint = Point(x.toInt(), y.toInt())

            val beginRect = Point(
                outerRectPoints[0].x.toInt(),
                outerRectPoints[0].y.toInt()
            )

            val endRect = Point(
                outerRectPoints[3].x.toInt(),
                outerRectPoints[3].y.toInt()
            )
            val points = floatArrayOf(startPoint.x.toFloat(), startPoint.y.toFloat())
            imageMatrix.invert(inverseMatrix)
            inverseMatrix.mapPoints(points)
            tpoint = Point(points[0].toInt(), points[1].toInt())
            // A line or arrow frame was turned about the end point when it was built. Passing the
            // touch and both corners to RectUtil.rotatePoint with the negative angle turns them
            // back, so RectF.contains can test an upright box.
            if (model.doodleType == DoodleType.ARROW || model.doodleType == DoodleType.LINE) {
                val start = PointF(model.sxPoint, model.syPoint)
                val end = PointF(model.exPoint, model.eyPoint)
                val ang = angleBetween(start.x, start.y, end.x, end.y)
                RectUtil.rotatePoint(tpoint, end.x, end.y, -ang)
                RectUtil.rotatePoint(
                    beginRect, end.x, end.y,
                    -ang
                )
                RectUtil.rotatePoint(
                    endRect,
                    end.x,
                    end.y,
                    -ang
                )
            }
            val area = RectF(
                beginRect.x.toFloat(),
                beginRect.y.toFloat(),
                endRect.x.toFloat(),
                endRect.y.toFloat()
            )
            if (area.contains(tpoint.x.toFloat(), tpoint.y.toFloat())) {
                index = i
            }
        }
        // The doodle's corners go back to view coordinates and become the live doodle, and the
        // listener gets its colour and width.
        if (index != -1) {
            val startCenter: PointF
            touchExits = true
            startCenter = mapToImage(0f, 0f)
            startCenterX = -startCenter.x * scales
            startCenterY = -startCenter.y * scales
            val model = doodlesInformation[index]
            val startInner = scalePoint(
                model.sxPoint,
                model.syPoint, startCenterX,
                startCenterY
            )
            val endInner = scalePoint(
                model.exPoint,
                model.eyPoint, startCenterX, startCenterY
            )
            startPointX = startInner.x
            startPointY = startInner.y
            endPointX = endInner.x
            endPointY = endInner.y
            doodleRenderer.listener?.onSettingsChanged(model.doodleColor, model.strokeWidth)

            doodleType = model.doodleType
            doodleColor.color = model.doodleColor
            outerRectPoints = ArrayList(model.outerRectPoints)
            touchState = 6
            // Moving it to the end lets the next touch-down's removeAt(size - 1) take out this
            // doodle.
            Collections.swap(doodlesInformation, index, doodlesInformation.size - 1)
            invalidate()
            touchState = 6
        } else {
            doodleColor.color = defaultColor
            doodleType = savedDoodleType
            touchExits = false
            touchState = 2
        }
    }

    /**
     * Sets the colour for new doodles and for the live one from a string that Color.parseColor
     * accepts, such as "#RRGGBB"; text it cannot parse throws IllegalArgumentException.
     */
    fun setDoodleColor(colorCode: String) {
        doodleColor.color = Color.parseColor(colorCode)
        defaultColor = doodleColor.color
        doodleColorCode = colorCode
        invalidate()
    }

    /** The colour code last given to setDoodleColor; null before the first one. */
    fun getDoodleColor(): String? = doodleColorCode

    /**
     * Fits the doodles' image area to the photo: the photo view whose touches this view passes on,
     * and the photo's fitted size in this view (height first), centred. Zoom and moves start again
     * from there.
     */
    fun setImageContainer(imageView: ScalingImageView, height: Int, width: Int) {
        this.imageView = imageView
        imageMatrix.reset()
        scratchMatrix.reset()
        // Centres the photo's box in the view: a 1080 by 1920 view and a 1080 by 800 photo give
        // left 0, top 560, right 1080 and bottom 1360. measuredWidth and measuredHeight are 0
        // until the view has been measured.
        imageContainer.left = measuredWidth / 2f - width / 2f
        imageContainer.top = measuredHeight / 2f - height / 2f
        imageContainer.right = imageContainer.left + width
        imageContainer.bottom = imageContainer.top + height
        initImageContainer.set(imageContainer)
        scales = 1f
        initialScale = 1f
        invalidate()
    }

    fun setDoodlesListener(listener: DoodleRenderer.Listener) {
        doodleRenderer.listener = listener
    }

    /**
     * Chooses the tool for new doodles and ends any selection. The zeroed corners stop the live
     * doodle from being drawn, and the next touch-down starts drawing.
     */
    fun setTypeDoodle(doodleType: DoodleType) {
        this.doodleType = doodleType
        savedDoodleType = this.doodleType
        startPointX = 0f
        startPointY = 0f
        endPointX = 0f
        endPointY = 0f
        touchExits = false
        touchState = 5
        invalidate()
    }

    /**
     * Acts only while a doodle is selected, and removes that doodle, which selectDoodleAt keeps as
     * the last entry.
     */
    fun undo() {
        if (!touchExits) {
            return
        }
        if (doodlesInformation.isNotEmpty()) {
            doodlesInformation.removeAt(doodlesInformation.size - 1)
        }
        // The removal is the history step; the doodle is no longer selected nor drawn live.
        touchExits = false
        touchState = 7
        undoRedoManager.push(ArrayList(doodlesInformation))
        invalidate()
    }

    /**
     * Turns the selected doodle round: start and end change places (an arrow points the other
     * way). Acts only while a doodle is selected; the change is a new history step.
     */
    fun invert() {
        if (!touchExits || doodlesInformation.isEmpty()) {
            return
        }
        // The saved copy is taken out first, so saveDoodle stores the turned doodle in its place
        // instead of beside it. For a rectangle or circle, normalizeBounds sorts the swapped
        // corners back, so only lines and arrows visibly change.
        doodlesInformation.removeAt(doodlesInformation.size - 1)
        val startX = startPointX
        val startY = startPointY
        startPointX = endPointX
        startPointY = endPointY
        endPointX = startX
        endPointY = startY
        saveDoodle()
        invalidate()
    }

    /**
     * Turns the selected doodle by degrees about its middle (90 is a quarter turn clockwise).
     * Acts only while a doodle is selected; the change is a new history step.
     */
    fun rotate(degrees: Float) {
        if (!touchExits || doodlesInformation.isEmpty()) {
            return
        }
        // As in invert, the saved copy is removed before the turned one is saved. Both corners
        // turn about their midpoint, so (0,0)-(100,0) by 90 becomes (50,-50)-(50,50). A box's
        // turned corners are sorted again: (0,0)-(100,50) by 90 gives (75,-25) and (25,75), saved
        // as (25,-25)-(75,75), 50 wide and 100 tall.
        doodlesInformation.removeAt(doodlesInformation.size - 1)
        val centerX = (startPointX + endPointX) / 2f
        val centerY = (startPointY + endPointY) / 2f
        val start = rotatePoint(centerX, centerY, startPointX, startPointY, degrees)
        val end = rotatePoint(centerX, centerY, endPointX, endPointY, degrees)
        startPointX = start.x
        startPointY = start.y
        endPointX = end.x
        endPointY = end.y
        saveDoodle()
        invalidate()
    }

    fun setUndoRedoListener(listener: BooleanChangeListener?) {
        undoRedoManager.listener = listener
    }

    companion object {
        /**
         * Direction from the second point to the first in degrees, in [0, 360): atan2 gives -180
         * to 180, and negative results get 360 added. With y growing downward, (0,0) against
         * (100,0) gives 180, and (50,50) against (50,100) gives 270.
         */
        fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            var angle = Math.toDegrees(
                atan2(
                    (y1 - y2).toDouble(),
                    (x1 - x2).toDouble()
                ).toDouble()
            )
            if (angle < 0) angle += 360
            return angle.toFloat()
        }

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)).toDouble()
                .toFloat()
        }

        /**
         * Turns (x, y) about the centre by angleDegrees with the usual rotation formula. Because
         * screen y grows downward, positive angles turn clockwise on screen: (0,0) about (50,0) by
         * 90 gives (50,-50), straight above the centre.
         */
        fun rotatePoint(
            centerX: Float,
            centerY: Float,
            x: Float,
            y: Float,
            angleDegrees: Float
        ): PointF {
            val angleRadians =
                angleDegrees * Math.PI / 180
            val cosAngle = cos(angleRadians)
            val sinAngle = sin(angleRadians)
            val translatedX = x - centerX
            val translatedY = y - centerY
            val rotatedX =
                (cosAngle * translatedX + centerX - sinAngle * translatedY).toFloat()
            val rotatedY =
                (sinAngle * translatedX + centerY + cosAngle * translatedY).toFloat()
            return PointF(rotatedX, rotatedY)
        }
    }
}
