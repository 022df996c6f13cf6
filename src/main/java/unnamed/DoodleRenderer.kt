/*
 * Scales saved doodles from an image-rectangle coordinate space onto a canvas and draws them, and
 * it also draws the live doodle's frame handles. It reports geometry back to a Listener. The
 * static drawDoodles pass walks the doodle list in order. It maps each stored point through the
 * image rectangle into canvas pixels, then takes a drawing branch by doodle type: a smoothed
 * curve, a line, a rectangle, an oval, or an arrow built from a head triangle and a thick stem.
 * The instance side keeps the frame corners and shares one handle Paint between both handles. It
 * pushes every corner or handle change to the listener as soon as it is set or drawn.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.welvaria.photoeditor.customViews.CustomDoodleView.DoodleType
import kotlin.math.sqrt

class DoodleRenderer(private val context: Context) {

    /**
     * The doodle screen's side of the live doodle: the frame's corners (image order 0 top-left,
     * 1 bottom-left, 2 top-right, 3 bottom-right), the colour and width of a doodle picked for
     * editing, and where the resize handle (start) and the delete handle (end) were drawn.
     */
    interface Listener {
        fun onOuterPointsChanged(outerPoints: ArrayList<PointF>)
        fun onSettingsChanged(color: Int, width: Float)
        fun onStartPointChanged(p: PointF)
        fun onEndPointChanged(p: PointF)
    }

    /**
     * When this is null, corner and handle positions are still kept and drawn but go unreported.
     */
    var listener: Listener? = null

    /** The live doodle's stroke width at the view's zoom (width times scale). */
    var scaledStrokeWidth = 4f

    /** The view's zoom when the live doodle was last drawn. */
    var scale = 1f

    /** Paints the live doodle's frame. */
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The frame is 2 dp thick on any screen, and the handles reuse this width for their
        // outlines.
        strokeWidth = 2f * context.resources.displayMetrics.density
    }

    /** The live doodle's frame, as the last updateOuterRect left it. */
    val outerRectPoints: ArrayList<PointF> = arrayListOf(PointF(), PointF(), PointF(), PointF())

    /**
     * Shared by both handles; drawHandle resets its colour, style and width before every circle,
     * so drawing one handle never carries settings into the other.
     */
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Handle circles are 12 dp in radius, whatever the zoom.
     */
    private val handleRadius = 12f * context.resources.displayMetrics.density

    /** Keeps the frame's four corners and tells the screen, which hands them back to the view. */
    fun updateOuterRect(p0: PointF, p1: PointF, p2: PointF, p3: PointF) {
        // set copies coordinates into the list's own PointF objects, so the caller may reuse its
        // points afterwards without moving the frame.
        outerRectPoints[0].set(p0)
        outerRectPoints[1].set(p1)
        outerRectPoints[2].set(p2)
        outerRectPoints[3].set(p3)
        // The same list object goes out on every call, so a listener that holds it sees later
        // corner updates too.
        listener?.onOuterPointsChanged(outerRectPoints)
    }

    /**
     * Draws the resize handle at (x, y), filled while a handle is in use, and reports where it
     * is, so a touch there resizes the doodle.
     */
    fun drawResizeHandle(canvas: Canvas, x: Float, y: Float, active: Boolean) {
        drawHandle(canvas, x, y, active, Color.WHITE)
        // A fresh PointF per draw, so the receiver can keep it without it changing under it.
        listener?.onStartPointChanged(PointF(x, y))
    }

    /**
     * Draws the delete handle at (x, y) and reports where it is, so a touch there removes the
     * doodle.
     */
    fun drawRotateHandle(canvas: Canvas, x: Float, y: Float, active: Boolean) {
        drawHandle(canvas, x, y, active, Color.RED)
        listener?.onEndPointChanged(PointF(x, y))
    }

    private fun drawHandle(canvas: Canvas, x: Float, y: Float, active: Boolean, color: Int) {
        handlePaint.color = color
        handlePaint.style = if (active) Paint.Style.FILL else Paint.Style.STROKE
        // Matches the frame's stroke width so outlined handles look as thick as the frame.
        handlePaint.strokeWidth = borderPaint.strokeWidth
        canvas.drawCircle(x, y, handleRadius, handlePaint)
    }

    companion object {

        /**
         * Set at the start of each drawDoodles call; reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var imgContainer: RectF

        /**
         * Maps each point as (value - container origin) / container size * canvas size. For
         * example, with a container whose left is 100 and width is 800 on a 1600-pixel-wide
         * canvas, x = 500 maps to (400 / 800) * 1600 = 800. The container needs a nonzero width
         * and height for the mapping to give finite coordinates.
         */
        fun drawDoodles(
            canvas: Canvas,
            doodlesInformation: ArrayList<DoodleModel>,
            imgContainer: RectF
        ) {
            DoodleRenderer.imgContainer = imgContainer
            // Doodles are drawn in list order, so later entries paint over earlier ones.
            for (item in doodlesInformation.indices) {
                // Stays empty for every type except CUSTOM.
                val path = ArrayList<PointF>()
                val shape = doodlesInformation[item].doodleType
                if (shape == DoodleType.CUSTOM) {
                    val oldPathArray = doodlesInformation[item].pathPoints
                    val oldPathArraySize = oldPathArray.size

                    for (i in 0 until oldPathArraySize) {
                        val newX =
                            ((oldPathArray[i].x - imgContainer.left) / imgContainer.width()) * canvas.width
                        val newY =
                            ((oldPathArray[i].y - imgContainer.top) / imgContainer.height()) * canvas.height
                        val pathPoint = PointF(newX, newY)
                        path.add(pathPoint)
                    }
                }
                // Start and end are mapped for every type, but only the non-CUSTOM branches use
                // them.
                val newStartX =
                    ((doodlesInformation[item].sxPoint - imgContainer.left) / imgContainer.width()) * canvas.width
                val newStartY =
                    ((doodlesInformation[item].syPoint - imgContainer.top) / imgContainer.height()) * canvas.height

                val newEndX =
                    ((doodlesInformation[item].exPoint - imgContainer.left) / imgContainer.width()) * canvas.width
                val newEndY =
                    ((doodlesInformation[item].eyPoint - imgContainer.top) / imgContainer.height()) * canvas.height

                val pathArrayList = ArrayList(path)
                val selectedColor = doodlesInformation[item].doodleColor
                val strokeWidth = doodlesInformation[item].strokeWidth

                if (shape == DoodleType.CUSTOM) {
                    if (pathArrayList.isNotEmpty()) {
                        // Uses the stored stroke width as is, without the canvas-to-container
                        // scaling that the shape branches apply.
                        val path2 = Paint()
                        path2.color = selectedColor
                        path2.style = Paint.Style.STROKE
                        path2.strokeWidth = strokeWidth
                        path2.isAntiAlias = true
                        val path = Path()
                        // Each quadTo uses the previous point as its control point and ends
                        // halfway to the next point, which smooths the polyline. The curve
                        // therefore stops at the midpoint of the last two points, and a
                        // single-point stroke draws nothing visible.
                        path.moveTo(pathArrayList[0].x, pathArrayList[0].y)
                        for (j in 1 until pathArrayList.size) {
                            path.quadTo(
                                pathArrayList[j - 1].x,
                                pathArrayList[j - 1].y,
                                (pathArrayList[j].x + pathArrayList[j - 1].x) / 2,
                                (pathArrayList[j].y + pathArrayList[j - 1].y) / 2
                            )
                        }
                        canvas.drawPath(path, path2)
                    }
                } else if (shape == DoodleType.LINE) {
                    val startPoint = PointF(newStartX, newStartY)
                    val endPoint = PointF(newEndX, newEndY)
                    // lerpPoint with 0 returns the end point, and with 1 it returns the start
                    // point, so the two points below are the start and end swapped.
                    val scaleFactor = 0f
                    val scaledStartPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, scaleFactor
                    )
                    val scaledEndPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, 1 - scaleFactor
                    )
                    // Draw the line
                    val path = Paint()
                    path.apply {
                        color = selectedColor
                        style = Paint.Style.STROKE
                        // Scales the stored width by canvas width over container width. For
                        // example, 1600 / 800 * 5 = 10 pixels.
                        this.strokeWidth = canvas.width / DoodleRenderer.imgContainer.width() * strokeWidth
                        isAntiAlias = true
                    }
                    canvas.drawLine(
                        scaledStartPoint.x, scaledStartPoint.y,
                        scaledEndPoint.x, scaledEndPoint.y, path
                    )

                } else if (shape == DoodleType.RECTANGLE) {
                    val startPoint = PointF(newStartX, newStartY)
                    val endPoint = PointF(newEndX, newEndY)
                    val scaleFactor = 0f
                    val scaledStartPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, scaleFactor
                    )
                    val scaledEndPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, 1 - scaleFactor
                    )
                    // Draw the rectangle
                    val path = Paint()
                    path.apply {
                        color = selectedColor
                        style = Paint.Style.STROKE
                        this.strokeWidth = canvas.width / DoodleRenderer.imgContainer.width() * strokeWidth
                        isAntiAlias = true
                    }
                    canvas.drawRect(
                        scaledStartPoint.x, scaledStartPoint.y,
                        scaledEndPoint.x, scaledEndPoint.y, path
                    )

                } else if (shape == DoodleType.CIRCLE) {
                    val startPoint = PointF(newStartX, newStartY)
                    val endPoint = PointF(newEndX, newEndY)
                    val scaleFactor = 0f
                    val scaledStartPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, scaleFactor
                    )
                    val scaledEndPoint = lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, 1 - scaleFactor
                    )
                    // Draw the oval
                    val path = Paint()
                    path.apply {
                        color = selectedColor
                        style = Paint.Style.STROKE
                        this.strokeWidth = canvas.width / DoodleRenderer.imgContainer.width() * strokeWidth
                        isAntiAlias = true
                    }
                    canvas.drawOval(
                        scaledStartPoint.x, scaledStartPoint.y,
                        scaledEndPoint.x, scaledEndPoint.y, path
                    )

                } else if (shape == DoodleType.ARROW) {
                    val startPoint = PointF(newStartX, newStartY)
                    val endPoint = PointF(newEndX, newEndY)
                    // FILL matters only for the head path; drawLine for the stem ignores the style
                    // and uses only the stroke width.
                    val shapePaint = Paint().apply {
                        color = selectedColor
                        style = Paint.Style.FILL // FILL for the arrow head
                        this.strokeWidth = strokeWidth
                        isAntiAlias = true
                    }
                    val scaleFactor = 0f
                    lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, scaleFactor
                    )
                    lerpPoint(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, 1 - scaleFactor
                    )

                    val deltaX = endPoint.x - startPoint.x
                    val deltaY = endPoint.y - startPoint.y
                    // A stroke width of 4 gives 0.1 and a width of 14 gives 0.2, so thicker arrows
                    // get proportionally larger heads.
                    val arrowLength = (strokeWidth - 4) / 100f + 0.1f
                    val arrowBase = 1 - arrowLength
                    // Each tip sits arrowBase of the way along the shaft and is pushed sideways by
                    // arrowLength times the shaft vector turned 90 degrees. For example, a start
                    // of (0,0) and an end of (100,0) with arrowLength 0.1 give tip1 (90,-10) and
                    // tip2 (90,10).
                    val arrowTip1X = arrowBase * deltaX + arrowLength * deltaY + startPoint.x
                    val arrowTip1Y = arrowBase * deltaY - arrowLength * deltaX + startPoint.y
                    val arrowTip2X = arrowBase * deltaX - arrowLength * deltaY + startPoint.x
                    val arrowTip2Y = arrowBase * deltaY + arrowLength * deltaX + startPoint.y
                    // Draw the arrow head
                    val arrowPath22 = Path()
                    // The head is a single non-crossing triangle (tip1, end, tip2).
                    arrowPath22.fillType = Path.FillType.EVEN_ODD
                    arrowPath22.moveTo(arrowTip1X, arrowTip1Y)
                    arrowPath22.lineTo(endPoint.x, endPoint.y)
                    arrowPath22.lineTo(arrowTip2X, arrowTip2Y)
                    arrowPath22.close()
                    canvas.drawPath(arrowPath22, shapePaint)
                    arrowPath22.reset()
                    // The stem runs from the start point to the middle of the arrow head's base
                    val stemEndPoint = PointF(
                        (arrowTip2X - 0.5 * (arrowTip2X - arrowTip1X)).toFloat(),
                        (arrowTip2Y - 0.5 * (arrowTip2Y - arrowTip1Y)).toFloat()
                    )
                    // This point lies 30% of the way from tip2 to tip1, so its distance to
                    // stemEndPoint is 20% of the head's base. In the (90,±10) example that
                    // distance is 4.
                    val stemStartPoint = PointF(
                        (arrowTip2X - 0.3 * (arrowTip2X - arrowTip1X)).toFloat(),
                        (arrowTip2Y - 0.3 * (arrowTip2Y - arrowTip1Y)).toFloat()
                    )
                    val stemDeltaX = stemEndPoint.x - stemStartPoint.x
                    val stemDeltaY = stemEndPoint.y - stemStartPoint.y
                    // Adds that 20% of the base length to the scaled stroke width. For example,
                    // 1600 / 800 * 4 + 4 = 12 pixels, so the stem widens as the head grows.
                    val adjustedStrokeWidth =
                        canvas.width / DoodleRenderer.imgContainer.width() * strokeWidth +
                            sqrt(stemDeltaY * stemDeltaY + stemDeltaX * stemDeltaX)
                    // Draw the stem of the arrow
                    shapePaint.strokeWidth = adjustedStrokeWidth
                    // The stem stops at the middle of the head's base, (90,0) in the example, and
                    // the filled head covers the rest of the way to the end point.
                    canvas.drawLine(
                        startPoint.x, startPoint.y,
                        stemEndPoint.x, stemEndPoint.y, shapePaint
                    )
                }
            }
        }

        /**
         * Returns end - (end - start) * scaleFactor, so 0 gives the end point, 1 gives the start
         * point, and 0.25 between (0,0) and (100,0) gives (75,0).
         */
        fun lerpPoint(
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
            scaleFactor: Float
        ): PointF {
            val interpolatedX = endX - (endX - startX) * scaleFactor
            val interpolatedY = endY - (endY - startY) * scaleFactor
            return PointF(interpolatedX, interpolatedY)
        }
    }
}
