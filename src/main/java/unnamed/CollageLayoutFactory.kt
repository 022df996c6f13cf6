/*
 * Turns canvas fractions into collage templates: every cell corner goes through scalePoint, which
 * multiplies by scaleX and scaleY, so both must be set before buildTemplates runs. Rectangle cells
 * come from GeometryUtil.rectPoints and carry type 1. Shaped cells carry type 3 and are made by
 * filling a ShapeCoordinates list, passing it to GridSpanAdjuster.adjust and then to
 * CellBuilder.buildCells along with a bounding rect. Cells collect in one list per template.
 * TemplateFactory.createTemplate takes that list and the shared templates list, and returns the
 * list the next template's cells go into; the last template is appended directly.
 */
package unnamed

import android.content.Context

import android.graphics.PointF
import android.graphics.RectF
import com.welvaria.photoeditor.R

class CollageLayoutFactory(config: Context) {

    /**
     * Horizontal factor that scalePoint multiplies every x fraction by. Left at 0, every point
     * comes out at x = 0, so it must be set before buildTemplates; for example, 1080 maps x 0.5 to
     * 540.
     */
    var scaleX = 0f
    /**
     * Vertical counterpart of scaleX; for example, 1920 maps y 0.25 to 480. Both factors are read
     * only while points are built, so changing them later does not move points that already exist.
     */
    var scaleY = 0f
    /**
     * Output of buildTemplates. That method never clears it, so a second call appends again
     * instead of replacing the earlier entries.
     */
    val templates = ArrayList<CollageTemplate>()

    /** Builds the four-cell collage layouts 33 to 52 and adds them to [templates]. */
    fun buildTemplates() {
        // Local alias for the same list object, passed to every createTemplate call and to the
        // final add.
        val templates = this.templates

        // 1x1x1x1 =============================================================================================================

        var shapes: ArrayList<ShapeDesignModel>

        // Only the first template starts from a new list; each later one fills the list returned
        // by the createTemplate call before it.
        shapes = ArrayList()
        // Template 33 is an even 2x2 grid; with scaleX = scaleY = 1000 this cell spans (0,0) to
        // (500,500). In each rectangle cell the first number is 1 and the second counts 1 to 4 in
        // the order the cells are added.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.5f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 1f))))

        // Passes the four cells above as template 33. The returned list receives the next adds, so
        // each group of adds belongs to the id of the createTemplate call that follows it, not the
        // one before.
        shapes = TemplateFactory.createTemplate(33, R.drawable.ic_collage_layout_4_1, shapes, true, templates)
        // Template 34 offsets its two rows: the top row splits at x 0.2 and the bottom row at x
        // 0.8, so at scaleX 1000 the narrow cells are 200 wide on opposite sides.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.2f, 0.5f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.2f, 0f), scalePoint(1f, 0.5f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.8f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.8f, 0.5f), scalePoint(1f, 1f))))

        // cellOrigin serves both as the bound's top-left corner for rectFrom and as the last
        // argument to buildCells.
        var cellBound: RectF
        var cellOrigin: PointF
        var cellPoints: ArrayList<ShapeCoordinates>
        // Template 35 uses shaped cells of type 3 built by CellBuilder. Each one needs its own
        // origin, bounding rect and point list.
        shapes = TemplateFactory.createTemplate(34, R.drawable.ic_collage_layout_4_2, shapes, true, templates)
        cellOrigin = scalePoint(0f, 0f)
        // rectFrom takes the top-left and far corners; this bound is the top half, so its width()
        // is 1000 at scaleX 1000. The four bounds of template 35 (top, right, bottom and left
        // halves) overlap, so a bound alone does not give a cell's area.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 0.5f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        // adjust receives cellPoints before buildPoints reads them, so this call must stay
        // between filling the list and building the cell.
        GridSpanAdjuster.adjust(
            0.5f,
            1f, 1f, 1f,
            cellPoints
        )
        // Shaped cells carry type 3 instead of 1, and the bound's width is passed as a separate
        // argument next to the bound itself.
        shapes.add(
            ShapesDesignModel(3, 1, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.5f, 0f)
        // Right half, from (0.5,0) to (1,1); width() is half of scaleX, 500 at scaleX 1000, and
        // buildCells receives that value as its second argument.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0.5f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        GridSpanAdjuster.adjust(
            1f,
            1f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 2, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0f, 0.5f)
        // Bottom half, from (0,0.5) to (1,1), at full width.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 3, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0f, 0f)
        // Left half, from (0,0) to (0.5,1); its origin has the same coordinates as cell 1's but is
        // a separate PointF from a new scalePoint call.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.5f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(0f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            0f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 4, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        // The fourth argument is false here and for templates 40, 50, 51 and 52, which are exactly
        // the ones that hold type 3 cells; each template made only of rectangles passes true.
        shapes = TemplateFactory.createTemplate(35, R.drawable.ic_collage_layout_4_3, shapes, false, templates)
        // Template 36: the left column splits at a third of the height and the right column at two
        // thirds, so cell 4 (left, y 0.3333 to 1) comes after the right column's two cells.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.3333f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.6667f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6667f), scalePoint(1f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.5f, 1f))))

        shapes = TemplateFactory.createTemplate(36, R.drawable.ic_collage_layout_4_4, shapes, true, templates)
        // Template 37: a full-width top band 60% high above three equal thirds; at scaleY 1000 the
        // band ends at y 600.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.6f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.6f), scalePoint(0.3333f, 1f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6f), scalePoint(0.6666f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.6f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(37, R.drawable.ic_collage_layout_4_5, shapes, true, templates)
        // Template 38: four full-height strips, each 0.25 wide.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.25f, 1f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0f), scalePoint(0.5f, 1f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(0.75f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.75f, 0f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(38, R.drawable.ic_collage_layout_4_6, shapes, true, templates)
        // Template 39: four full-width strips, each 0.25 high.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.25f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.25f), scalePoint(1f, 0.5f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(1f, 0.75f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.75f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(39, R.drawable.ic_collage_layout_4_7, shapes, true, templates)
        // Template 40 is shaped again. Its bounds are (0,0)-(0.5,0.6), (0.3333,0)-(1,0.5),
        // (0.5,0.3)-(1,1) and (0,0.5)-(0.6667,1), and they overlap. Each point list here holds
        // three entries instead of two.
        cellOrigin = scalePoint(0f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.5f, 0.6f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(0.6667f, 0f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0.8333f, 1f, 1f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 1f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 1, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        // Bound from x 0.3333 to 1 across the top half; width() is about 667 at scaleX 1000.
        cellOrigin = scalePoint(0.3333f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 0.5f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0.6f, 2f, 1f))
        GridSpanAdjuster.adjust(
            0.25f,
            1f, 1f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 2, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        // Lower-right bound; width() is half of scaleX, 500 at scaleX 1000.
        cellOrigin = scalePoint(0.5f, 0.3f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0.2857f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(
            0.3333f,
            1f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 3, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0f, 0.5f)
        // Lower-left bound reaching x 0.6667, so width() is about 667 at scaleX 1000.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.6667f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0.2f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(0.75f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 2f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 4, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        shapes = TemplateFactory.createTemplate(40, R.drawable.ic_collage_layout_4_8, shapes, false, templates)
        // Template 41: three equal cells in a top row a quarter high, then one cell covering the
        // remaining three quarters.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 0.25f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(0.6666f, 0.25f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6666f, 0f), scalePoint(1f, 0.25f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.25f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(41, R.drawable.ic_collage_layout_4_9, shapes, true, templates)
        // Template 42: a 0.4-wide left column cut into thirds, beside one full-height cell 0.6
        // wide.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.4f, 0.3333f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.4f, 0.6666f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.6666f), scalePoint(0.4f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.4f, 0f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(42, R.drawable.ic_collage_layout_4_10, shapes, true, templates)
        // Template 43: split at 0.7 on both axes, which gives a large 0.7 x 0.7 cell at top left
        // and a small 0.3 x 0.3 cell at bottom right.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.7f, 0.7f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.7f, 0f), scalePoint(1f, 0.7f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.7f), scalePoint(0.7f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.7f, 0.7f), scalePoint(1f, 1f))))

        // 1x1 =============================================================================================================

        shapes = TemplateFactory.createTemplate(43, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 44 splits at 0.3 on both axes, so the large cell sits at bottom right and is
        // listed last.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3f, 0.3f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3f, 0f), scalePoint(1f, 0.3f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3f), scalePoint(0.3f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3f, 0.3f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(44, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 45: columns split at x 0.7 and rows at y 0.3, which puts the large cell at
        // bottom left.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.7f, 0.3f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.7f, 0f), scalePoint(1f, 0.3f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3f), scalePoint(0.7f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.7f, 0.3f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(45, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 46: columns split at x 0.3 and rows at y 0.7; the large cell is cell 3 at top
        // right, listed after the left column's two cells.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3f, 0.7f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.7f), scalePoint(0.3f, 1f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3f, 0f), scalePoint(1f, 0.7f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3f, 0.7f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(46, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 47: a full-height left third, a large cell over the upper two thirds on the
        // right, and two small cells below it.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 1f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(1f, 0.6667f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6667f), scalePoint(0.6667f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.6667f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(47, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 48: two half-width cells in a top row a third high, then two full-width rows.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.3333f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.3333f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(1f, 0.6667f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(48, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 49: a top band 0.4 high, two stacked cells on the lower left meeting at y 0.7,
        // and one cell filling the lower-right half.
        shapes.add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.4f))))
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.4f), scalePoint(0.5f, 0.7f))))
        shapes.add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.7f), scalePoint(0.5f, 1f))))
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0.4f), scalePoint(1f, 1f))))

        shapes = TemplateFactory.createTemplate(49, R.drawable.ic_collage_layout_1_1, shapes, true, templates)
        // Template 50 mixes kinds: cells 1 and 3 are shaped, while cells 2 and 4 are rectangles,
        // and the second numbers still run 1 to 4 in order. Cell 1's bound is the top-left
        // two-thirds square, so its width() is about 667 at scaleX 1000.
        cellOrigin = scalePoint(0f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.6667f, 0.6667f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(0.5f, 1f, 1f, 1f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 1f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 1, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )
        // Rectangle for the top-right corner square, which lies outside cell 1's bound.
        shapes.add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.6667f, 0f), scalePoint(1f, 0.3333f))))

        cellOrigin = scalePoint(0.3333f, 0.3333f)
        // Bound from (0.3333,0.3333) to (1,1); it shares the middle square (0.3333 to 0.6667 on
        // both axes) with cell 1's bound. This list and cell 1's hold four entries each.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(0f, 1f, 2f, 1f))
        GridSpanAdjuster.adjust(
            0f,
            0.5f, 1f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 3, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )
        // Rectangle for the bottom-left corner square, outside both shaped bounds.
        shapes.add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(0.3333f, 1f))))

        shapes = TemplateFactory.createTemplate(50, R.drawable.ic_collage_layout_1_1, shapes, false, templates)
        // Template 51: four shaped cells. In each half of the height there is a left bound from x
        // 0 to 0.6667 and a right bound from x 0.3333 to 1, and the two overlap across the middle
        // third.
        cellOrigin = scalePoint(0f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.6667f, 0.5f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(0.5f, 1f, 1f, 1f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 1f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 1, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.3333f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 0.5f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0.5f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 1f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 2, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0f, 0.5f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.6667f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(0.5f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 2f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 3, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.3333f, 0.5f)
        // Bottom-right bound, from (0.3333,0.5) to (1,1).
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 4, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        shapes = TemplateFactory.createTemplate(51, R.drawable.ic_collage_layout_1_1, shapes, false, templates)
        // Cells of the last template: a full-height bound over the left two thirds, then three
        // bounds on the right whose left edges step from 0.3333 to 0.4444 to 0.5555 going down.
        cellOrigin = scalePoint(0f, 0f)
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(0.6667f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(0.5f, 0f, 2f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(
            0f,
            1f, 2f, 2f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 1, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.3333f, 0f)
        // Top strip a third high; width() is about 0.6667 of scaleX.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 0.3333f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        GridSpanAdjuster.adjust(
            0.1666f,
            1f, 1f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 2, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.4444f, 0.3333f)
        // Middle strip from y 0.3333 to 0.6666; width() is about 0.5556 of scaleX, roughly 556 at
        // scaleX 1000.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 0.6666f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        GridSpanAdjuster.adjust(
            0.2f,
            1f, 1f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 3, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        cellOrigin = scalePoint(0.5555f, 0.6666f)
        // Bottom strip from y 0.6666 down; width() is about 0.4445 of scaleX.
        cellBound = GeometryUtil.rectFrom(cellOrigin, scalePoint(1f, 1f))
        cellPoints = ArrayList()
        cellPoints.add(ShapeCoordinates(0f, 0f, 1f, 1f))
        cellPoints.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellPoints.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(
            0.25f,
            1f, 2f, 1f,
            cellPoints
        )
        shapes.add(
            ShapesDesignModel(3, 4, CellBuilder.buildCells(cellBound, cellBound.width(), cellPoints, cellOrigin))
        )

        // Unlike the earlier groups, this last list is wrapped with the CollageTemplate
        // constructor and appended directly, so no further list is returned for more cells.
        templates.add(CollageTemplate(52, R.drawable.ic_collage_layout_1_1, shapes, false))
    }

    /**
     * Converts a canvas fraction into a new PointF in scaled units; with scaleX 1080 and scaleY
     * 1920, (0.5, 0.25) becomes (540, 480). Values outside 0 to 1 are scaled the same way, with no
     * clamping.
     */
    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * scaleX, y * scaleY)
    }
}
