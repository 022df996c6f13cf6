package unnamed

import android.graphics.PointF
import android.graphics.RectF

object CellBuilder {

    /**
     * Turns the corners of a shaped cell, given as fractions of orgRect (0 to 1 on each axis), into
     * canvas points from offset. Each corner keeps its two edge weights: 2 for an edge on the
     * canvas border and 1 for an edge shared with another cell, which LayoutShrinkHelper scales the
     * border by. cellSize is orgRect's width.
     */
    @JvmStatic
    fun buildCells(
        orgRect: RectF,
        cellSize: Float,
        grid: ArrayList<ShapeCoordinates>,
        offset: PointF
    ): ArrayList<ShapeCoordinates> {
        val height = orgRect.height()
        val points = ArrayList<ShapeCoordinates>(grid.size)
        for (corner in grid) {
            points.add(ShapeCoordinates(offset.x + corner.x * cellSize, offset.y + corner.y * height, corner.dx, corner.dy))
        }
        return points
    }
}
