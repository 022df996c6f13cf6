/*
 * Builds a set of collage templates, each made of three shapes placed by fractions of the current
 * width and height. buildLayouts empties layouts and then works through the templates in id order.
 * For each template it adds three ShapeDesignModel entries to shapes and hands them to
 * TemplateFactory.createTemplate along with the id, a preview drawable, a boolean flag and
 * layouts. The list that call returns replaces shapes for the next template. A shape is either a
 * rectangle from two scaled points via GeometryUtil.rectPoints, or an outline from
 * CellBuilder.buildCells after GridSpanAdjuster.adjust has run on a list of ShapeCoordinates.
 */
package unnamed

import android.content.Context

import android.graphics.PointF
import android.util.Log
import com.welvaria.photoeditor.R

/**
 * Keeps the canvas size and the output list together, so one instance must have width and height
 * set before buildLayouts is called. The results are read back from layouts, which the same
 * instance refills on every build.
 */
class CollageLayoutBuilder(config: Context) {

    /**
     * Output of buildLayouts, filled in id order from 13 to 33. It is a val, so callers holding
     * this list see each rebuild in place; the clear at the start of buildLayouts drops templates
     * from any earlier build.
     */
    val layouts = arrayListOf<CollageTemplate>()
    /**
     * Horizontal scale used by scalePoint for every point in every template. At the default 0 each
     * x coordinate comes out 0, so it must be set before buildLayouts.
     */
    var width: Float = 0f
    /**
     * Vertical scale used by scalePoint; like width it defaults to 0, which puts every y
     * coordinate at 0 until it is set.
     */
    var height: Float = 0f

    /**
     * Rebuilds all templates from scratch on each call. Every point goes through scalePoint, so
     * the output reflects width and height as they are at call time; changing them later does not
     * move shapes already built. In each template the second ShapeDesignModel argument runs 1, 2,
     * 3 in the order the shapes are added.
     */
    fun buildLayouts() {
        // Clearing first keeps repeated calls from appending a second copy of each template.
        layouts.clear()
        // A var because it is reassigned from createTemplate's return after each template, so
        // later shapes go into whichever list that call hands back.
        var shapes: ArrayList<ShapeDesignModel> = arrayListOf()

        //1 frame
        var rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.33333f, 1f))
        // Template 13 uses three full-height vertical strips of one third width each. With width
        // 900 and height 600, this first strip spans from (0, 0) to about (300, 600).
        shapes.add(ShapeDesignModel(1, 1, rect))

        // Each boundary fraction is reused as the start of the next strip, so neighbouring strips
        // share an edge exactly even though 0.33333 and 0.66666 are truncated thirds.
        rect = GeometryUtil.rectPoints(scalePoint(0.33333f, 0f), scalePoint(0.66666f, 1f))

        // Middle strip, numbered 2; at width 900 it runs from x 299.997 to x 599.994.
        shapes.add(ShapeDesignModel(1, 2, rect))
        rect = GeometryUtil.rectPoints(scalePoint(0.66666f, 0f), scalePoint(1f, 1f))

        // The last strip ends at fraction 1, so it reaches the full width whatever rounding the
        // earlier thirds carry.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 13 is passed with flag true; the returned list becomes the collection that
        // template 14 fills.
        shapes =
            TemplateFactory.createTemplate(13, R.drawable.ic_collage_layout_3_0, shapes, true, layouts)

        //2 frame
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.333f))
        // Template 14 turns the same layout on its side: three full-width horizontal bands. It
        // uses three-decimal fractions, so at height 600 the band edges fall at 199.8 and 399.6.
        shapes.add(ShapeDesignModel(1, 1, rect))
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.333f), scalePoint(1f, 0.666f))

        // Middle band, numbered 2, between the two truncated third lines.
        shapes.add(ShapeDesignModel(1, 2, rect))
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.666f), scalePoint(1f, 1f))

        // Bottom band closes at fraction 1, so the three bands together cover the full height.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 14 is also registered with flag true.
        shapes =
            TemplateFactory.createTemplate(14, R.drawable.ic_collage_layout_3_1, shapes, true, layouts)

        //node 3
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))
        // Template 15 puts two quarter cells across the top half, this one at the left.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.5f))
        // Top-right quarter, sharing the 0.5 vertical line with the previous cell.
        shapes.add(ShapeDesignModel(1, 2, rect))
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(1f, 1f))

        // One full-width cell fills the bottom half.
        shapes.add(ShapeDesignModel(1, 3, rect))
        // Template 15 is registered with flag true, like the two before it.
        shapes =
            TemplateFactory.createTemplate(15, R.drawable.ic_collage_layout_3_2, shapes, true, layouts)

        //node4
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.5f))
        // Template 16 mirrors template 15: one full-width cell across the top half, then two
        // quarters below it.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 1f))
        // Bottom-left quarter, numbered 2.
        shapes.add(ShapeDesignModel(1, 2, rect))
        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 1f))

        // Bottom-right quarter, numbered 3.
        shapes.add(ShapeDesignModel(1, 3, rect))
        // Template 16 is the last of the plain-rectangle group registered with flag true.
        shapes =
            TemplateFactory.createTemplate(16, R.drawable.ic_collage_layout_3_3, shapes, true, layouts)


        // From template 17 on, most shapes are built from grid cells. Each shape's root point
        // serves twice: as the first corner given to rectFrom and as the offset passed to
        // buildCells.
        val rootPoint = scalePoint(0f, 0f)
        // The rectangle runs from the root point to the scaled bottom-right corner. Its width()
        // later becomes the cellSize for buildCells, so cell size follows the width property
        // rather than height.
        val oldRect = GeometryUtil.rectFrom(rootPoint, scalePoint(1f, 1f))
        // Passed as the first ShapeDesignModel argument for every shape built by CellBuilder,
        // whereas shapes from rectPoints pass 1.
        val cellSizeN = 3

        // Grid coordinates for shape 1 of template 17. These values are not scaled by scalePoint;
        // only orgRect, cellSize and offset carry the canvas size.
        val cells1 = arrayListOf<ShapeCoordinates>()
        cells1.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cells1.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        // adjust receives four numbers and the cell list, and it runs before the list is handed to
        // buildCells.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cells1)

        // The result comes back as a collection of points with x and y, which becomes the outline
        // of shape 1.
        val reconvertedRect = CellBuilder.buildCells(
            orgRect = oldRect,
            cellSize = oldRect.width(),
            grid = cells1,
            offset = rootPoint
        )
        // Shape 1 of template 17 is stored with cellSizeN rather than 1, marking it as built from
        // cells.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect))

        // Shape 2 is anchored at the top edge, halfway across. At width 900 that is x 450, and the
        // same point is used as the buildCells offset.
        val rootPoint2 = scalePoint(0.5f, 0f)
        val oldRect2 = GeometryUtil.rectFrom(rootPoint2, scalePoint(1f, 1f))

        // The fractional 0.5 in the first entry shows that grid coordinates here are not limited
        // to whole numbers.
        val cells2 = arrayListOf<ShapeCoordinates>()
        cells2.add(ShapeCoordinates(0f, 0.5f, 1f, 1f))
        cells2.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        // This adjust call gets different leading numbers from shape 1, so each shape's cells are
        // tuned separately before building.
        GridSpanAdjuster.adjust(1f, 1f, 2f, 1f, cells2)
        val reconvertedRect2 = CellBuilder.buildCells(
            orgRect = oldRect2,
            cellSize = oldRect2.width(),
            grid = cells2,
            offset = rootPoint2
        )
        // Shape 2 of template 17.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect2))


        // Shape 3 is anchored on the left edge halfway down, at y 300 for height 600.
        val rootPoint3 = scalePoint(0f, 0.5f)
        val oldRect3 = GeometryUtil.rectFrom(rootPoint3, scalePoint(1f, 1f))

        val cells3 = arrayListOf<ShapeCoordinates>()
        cells3.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cells3.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        // The adjust arguments 0, 1, 2, 1 are reused for the third shape of templates 18 and 19
        // and shape 3 of template 22.
        GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cells3)
        val reconvertedRect3 = CellBuilder.buildCells(
            orgRect = oldRect3,
            cellSize = oldRect3.width(),
            grid = cells3,
            offset = rootPoint3
        )
        // Shape 3 completes template 17.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRect3))

        // Add template 04
        shapes =
            TemplateFactory.createTemplate(17, R.drawable.ic_collage_layout_3_4, shapes, false, layouts)

        // Group 1 - frame 1



        val rootPoint4 = scalePoint(0f, 0f)
        // Template 18, shape 1 is anchored at the origin over the full canvas rectangle.
        val oldRect4 = GeometryUtil.rectFrom(rootPoint4, scalePoint(1f, 1f))

        val cells4 = arrayListOf<ShapeCoordinates>()
        cells4.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cells4.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        // Same adjust arguments as shape 2 of template 17, but applied to a different cell list.
        GridSpanAdjuster.adjust(1f, 1f, 2f, 1f, cells4)
        val reconvertedRect4 = CellBuilder.buildCells(
            orgRect = oldRect4,
            cellSize = oldRect4.width(),
            grid = cells4,
            offset = rootPoint4
        )
        // Shape 1 of template 18.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect4))

        val rootPoint5 = scalePoint(0f, 0f)
        // The rectangle stops at half the width, so cellSize here is the width of the left half.
        val oldRect5 = GeometryUtil.rectFrom(rootPoint5, scalePoint(0.5f, 1f))

        val cells5 = arrayListOf<ShapeCoordinates>()
        cells5.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cells5.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        // Same adjust arguments as shape 1 of template 17.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cells5)
        val reconvertedRect5 = CellBuilder.buildCells(
            orgRect = oldRect5,
            cellSize = oldRect5.width(),
            grid = cells5,
            offset = rootPoint5
        )
        // Shape 2 of template 18, built from the left-half rectangle.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect5))

        val rootPoint6 = scalePoint(0f, 0.5f)
        // Shape 3 is anchored at (0, 0.5) like shape 3 of template 17, and its cell list is
        // identical too.
        val oldRect6 = GeometryUtil.rectFrom(rootPoint6, scalePoint(1f, 1f))

        val cells6 = arrayListOf<ShapeCoordinates>()
        cells6.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cells6.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cells6)
        val reconvertedRect6 = CellBuilder.buildCells(
            orgRect = oldRect6,
            cellSize = oldRect6.width(),
            grid = cells6,
            offset = rootPoint6
        )
        // Shape 3 of template 18.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRect6))

        // Template 18 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(18, R.drawable.ic_collage_layout_3_5, shapes, false, layouts)


        // Group 2 - frame 2

        val rootPoint7 = scalePoint(0f, 0f)
        // Template 19, shape 1 spans the full rectangle from the origin. Both of its cells start
        // at grid x 1.
        val oldRect7 = GeometryUtil.rectFrom(rootPoint7, scalePoint(1f, 1f))

        val cells7 = arrayListOf<ShapeCoordinates>()
        cells7.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cells7.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        // Same adjust arguments as shape 3 of templates 17 and 18.
        GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cells7)
        val reconvertedRect7 = CellBuilder.buildCells(
            orgRect = oldRect7,
            cellSize = oldRect7.width(),
            grid = cells7,
            offset = rootPoint7
        )
        // Shape 1 of template 19.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect7))

        val rootPoint8 = scalePoint(0f, 0f)
        // This rectangle covers the full width but only the top half of the height, so cellSize is
        // the full canvas width.
        val oldRect8 = GeometryUtil.rectFrom(rootPoint8, scalePoint(1f, 0.5f))

        val cells8 = arrayListOf<ShapeCoordinates>()
        cells8.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cells8.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        // The 0.5 first argument here also appears for shape 2 of template 20 and shape 1 of
        // template 21.
        GridSpanAdjuster.adjust(0.5f, 1f, 1f, 1f, cells8)
        val reconvertedRect8 = CellBuilder.buildCells(
            orgRect = oldRect8,
            cellSize = oldRect8.width(),
            grid = cells8,
            offset = rootPoint8
        )
        // Shape 2 of template 19.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect8))

        val rootPoint9 = scalePoint(0f, 0f)
        // The left-half rectangle and its cell list repeat shape 2 of template 18.
        val oldRect9 = GeometryUtil.rectFrom(rootPoint9, scalePoint(0.5f, 1f))

        val cells9 = arrayListOf<ShapeCoordinates>()
        cells9.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cells9.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cells9)
        val reconvertedRect9 = CellBuilder.buildCells(
            orgRect = oldRect9,
            cellSize = oldRect9.width(),
            grid = cells9,
            offset = rootPoint9
        )
        // Shape 3 of template 19.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRect9))

        // Template 19 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(19, R.drawable.ic_collage_layout_3_6, shapes, false, layouts)


        // Group 3 - frame 3



        val rootPoint10 = scalePoint(0f, 0f)
        // Template 20, shape 1 covers the full rectangle from the origin.
        val oldRect10 = GeometryUtil.rectFrom(rootPoint10, scalePoint(1f, 1f))

        val cells10 = arrayListOf<ShapeCoordinates>()
        cells10.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cells10.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        // The arguments 0, 1, 2, 2 appear only for grid lists that include a cell at grid x 1,
        // grid y 1.
        GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cells10)
        val reconvertedRect10 = CellBuilder.buildCells(
            orgRect = oldRect10,
            cellSize = oldRect10.width(),
            grid = cells10,
            offset = rootPoint10
        )
        // Shape 1 of template 20.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect10))

        val rootPoint11 = scalePoint(0f, 0f)
        // The top-half rectangle and its cells repeat shape 2 of template 19.
        val oldRect11 = GeometryUtil.rectFrom(rootPoint11, scalePoint(1f, 0.5f))

        val cells11 = arrayListOf<ShapeCoordinates>()
        cells11.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cells11.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        GridSpanAdjuster.adjust(0.5f, 1f, 1f, 1f, cells11)
        val reconvertedRect11 = CellBuilder.buildCells(
            orgRect = oldRect11,
            cellSize = oldRect11.width(),
            grid = cells11,
            offset = rootPoint11
        )
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect11))

        // Shape 3 is anchored halfway across the top edge, with the same cells as shape 2 of
        // template 17.
        val rootPoint12 = scalePoint(0.5f, 0f)
        val oldRect12 = GeometryUtil.rectFrom(rootPoint12, scalePoint(1f, 1f))

        val cells12 = arrayListOf<ShapeCoordinates>()
        cells12.add(ShapeCoordinates(0f, 0.5f, 1f, 1f))
        cells12.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        GridSpanAdjuster.adjust(1f, 1f, 2f, 1f, cells12)
        val reconvertedRect12 = CellBuilder.buildCells(
            orgRect = oldRect12,
            cellSize = oldRect12.width(),
            grid = cells12,
            offset = rootPoint12
        )
        // Shape 3 of template 20.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRect12))

        // Template 20 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(20, R.drawable.ic_collage_layout_3_7, shapes, false, layouts)

        // Group 4 - frame 4

        val rootPoint13 = scalePoint(0f, 0f)
        // Template 21, shape 1 uses the top-half rectangle with a three-entry grid list.
        val oldRect13 = GeometryUtil.rectFrom(rootPoint13, scalePoint(1f, 0.5f))

        val cells13 = arrayListOf<ShapeCoordinates>()
        cells13.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cells13.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cells13.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        // The adjust call still comes before buildCells reads cells13.
        GridSpanAdjuster.adjust(0.5f, 1f, 1f, 1f, cells13)
        val reconvertedRect13 = CellBuilder.buildCells(
            orgRect = oldRect13,
            cellSize = oldRect13.width(),
            grid = cells13,
            offset = rootPoint13
        )

        // Writes each resulting point's x and y to the debug log under tag TAG; it only reads the
        // result and does not affect the shapes that are stored.
        for (cell in reconvertedRect13) {
            Log.d("TAG", "getCustom1Shape: ${cell.x} ${cell.y}")
        }

        // Shape 1 of template 21, added after logging.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect13))

        val rootPoint14 = scalePoint(0f, 0f)
        // Shape 2 covers the left-half rectangle with three grid entries.
        val oldRect14 = GeometryUtil.rectFrom(rootPoint14, scalePoint(0.5f, 1f))

        val cells14 = arrayListOf<ShapeCoordinates>()
        cells14.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cells14.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        cells14.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cells14)
        val reconvertedRect14 = CellBuilder.buildCells(
            orgRect = oldRect14,
            cellSize = oldRect14.width(),
            grid = cells14,
            offset = rootPoint14
        )
        // Shape 2 of template 21.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect14))

        // Template 21 mixes shape kinds: its third shape is a plain bottom-right quarter from
        // rectPoints.
        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 1f))
        // A plain rectangle, so it is stored with 1 instead of cellSizeN while still being
        // numbered 3.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 21 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(21, R.drawable.ic_collage_layout_3_8, shapes, false, layouts)

        // Group 5 - frame 5

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.5f))
        // Template 22 starts with a plain top-right quarter as shape 1; its other two shapes are
        // grid-built.
        shapes.add(ShapeDesignModel(1, 1, rect))

        val rootPoint16 = scalePoint(0f, 0f)
        // The left-half rectangle from the origin anchors shape 2.
        val oldRect16 = GeometryUtil.rectFrom(rootPoint16, scalePoint(0.5f, 1f))

        val cells16 = arrayListOf<ShapeCoordinates>()
        cells16.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cells16.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        cells16.add(ShapeCoordinates(1f, 0.5f, 1f, 1f))
        // Called before the cells16 list is handed to buildCells.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cells16)

        val reconvertedRect16 = CellBuilder.buildCells(
            orgRect = oldRect16,
            cellSize = oldRect16.width(),
            grid = cells16,
            offset = rootPoint16
        )

        // Debug-logs each point of shape 2; it has no effect on the result.
        for (cell in reconvertedRect16) {
            Log.d("TAG", "getCustom1Shape: ${cell.x} ${cell.y}")
        }

        // Shape 2 of template 22.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect16))

        val rootPoint17 = scalePoint(0f, 0.5f)
        // Shape 3 is anchored at (0, 0.5), so both rectFrom and the offset begin halfway down the
        // left edge.
        val oldRect17 = GeometryUtil.rectFrom(rootPoint17, scalePoint(1f, 1f))

        val cells17 = arrayListOf<ShapeCoordinates>()
        cells17.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cells17.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cells17.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cells17)
        val reconvertedRect17 = CellBuilder.buildCells(
            orgRect = oldRect17,
            cellSize = oldRect17.width(),
            grid = cells17,
            offset = rootPoint17
        )
        // Shape 3 of template 22.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRect17))

        // Template 22 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(22, R.drawable.ic_collage_layout_3_9, shapes, false, layouts)

        // Group 6 - frame 6

        val rootPoint18 = scalePoint(0f, 0f)
        // Template 23, shape 1 uses the top-half rectangle; its third grid entry starts at the
        // fractional grid x 0.5.
        val oldRect18 = GeometryUtil.rectFrom(rootPoint18, scalePoint(1f, 0.5f))

        val cells18 = arrayListOf<ShapeCoordinates>()
        cells18.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cells18.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        cells18.add(ShapeCoordinates(0.5f, 1f, 1f, 1f))
        // Called before buildCells reads cells18.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cells18)

        val reconvertedRect18 = CellBuilder.buildCells(
            orgRect = oldRect18,
            cellSize = oldRect18.width(),
            grid = cells18,
            offset = rootPoint18
        )

        // Debug-logs the points of shape 1 only.
        for (cell in reconvertedRect18) {
            Log.d("TAG", "getCustom1Shape: ${cell.x} ${cell.y}")
        }

        // Shape 1 of template 23.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect18))

        val rootPoint19 = scalePoint(0.5f, 0f)
        // Shape 2 is anchored halfway across the top edge.
        val oldRect19 = GeometryUtil.rectFrom(rootPoint19, scalePoint(1f, 1f))

        val cells19 = arrayListOf<ShapeCoordinates>()
        cells19.add(ShapeCoordinates(0f, 0.5f, 1f, 1f))
        cells19.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cells19.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cells19)
        val reconvertedRect19 = CellBuilder.buildCells(
            orgRect = oldRect19,
            cellSize = oldRect19.width(),
            grid = cells19,
            offset = rootPoint19
        )
        // Shape 2 of template 23.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect19))

        // A plain bottom-left quarter closes template 23 as shape 3.
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 1f))
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 23 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(23, R.drawable.ic_collage_layout_3_10, shapes, false, layouts)

        // Group 7 - frame 7

        val rootPoint20 = scalePoint(0.5f, 0f)
        // Template 24, shape 1 is anchored halfway across the top edge.
        val oldRect20 = GeometryUtil.rectFrom(rootPoint20, scalePoint(1f, 1f))

        val cells20 = arrayListOf<ShapeCoordinates>()
        cells20.add(ShapeCoordinates(0f, 0f, 1f, 2f))
        cells20.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cells20.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        // The only adjust call whose second argument is 0.5.
        GridSpanAdjuster.adjust(0f, 0.5f, 1f, 1f, cells20)

        val reconvertedRect20 = CellBuilder.buildCells(
            orgRect = oldRect20,
            cellSize = oldRect20.width(),
            grid = cells20,
            offset = rootPoint20
        )

        // Debug-logs the points of shape 1.
        for (cell in reconvertedRect20) {
            Log.d("TAG", "getCustom1Shape: ${cell.x} ${cell.y}")
        }

        // Shape 1 of template 24.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRect20))

        val rootPoint21 = scalePoint(0f, 0.5f)
        // Shape 2 is anchored halfway down the left edge.
        val oldRect21 = GeometryUtil.rectFrom(rootPoint21, scalePoint(1f, 1f))

        val cells21 = arrayListOf<ShapeCoordinates>()
        cells21.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cells21.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cells21.add(ShapeCoordinates(1f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cells21)
        val reconvertedRect21 = CellBuilder.buildCells(
            orgRect = oldRect21,
            cellSize = oldRect21.width(),
            grid = cells21,
            offset = rootPoint21
        )
        // Shape 2 of template 24.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRect21))

        // A plain top-left quarter is shape 3.
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 24 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(24, R.drawable.ic_collage_layout_3_11, shapes, false, layouts)


        // Group 8 - frame 8

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))
        // Template 25 uses plain rectangles only: two stacked left quarters, then a right half.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 1f))
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 1f))
        // The right half spans the full height, from x 450 to x 900 at width 900.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 25 is registered with flag true.
        shapes =
            TemplateFactory.createTemplate(25, R.drawable.ic_collage_layout_3_12, shapes, true, layouts)

        // Group 9 - frame 9

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 1f))
        // Template 26 mirrors template 25: a full-height left half with two stacked right
        // quarters.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.5f))
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 1f))
        // Bottom-right quarter, numbered 3.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 26 is registered with flag true.
        shapes =
            TemplateFactory.createTemplate(26, R.drawable.ic_collage_layout_3_13, shapes, true, layouts)

        // Group 10 - frame 10
        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))
        // Template 27 places three quarter cells; the top-right quarter gets no shape.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 1f))
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 1f))
        // Bottom-right quarter, numbered 3.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 27 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(27, R.drawable.ic_collage_layout_3_14, shapes, false, layouts)

        // Group 11 - frame 11

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.25f), scalePoint(0.3333f, 1f))
        // Template 28 uses vertical thirds, but the left strip starts at 0.25 of the height, at y
        // 150 for height 600, while the other two run full height.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(0.6667f, 1f))
        // The boundaries 0.3333 and 0.6667 are rounded to four places, unlike template 13's
        // truncated values.
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.6667f, 0f), scalePoint(1f, 1f))
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 28 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(28, R.drawable.ic_collage_layout_3_15, shapes, false, layouts)

        // Group 12 - frame 12

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 0.3333f))
        // Template 29 places three third-sized cells along the main diagonal, each touching the
        // next only at a corner.
        shapes.add(ShapeDesignModel(1, 1, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6667f, 0.6667f))
        // At 900 by 600 the middle cell runs from (299.97, 199.98) to (600.03, 400.02).
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.6667f, 0.6667f), scalePoint(1f, 1f))
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 29 is registered with flag true.
        shapes =
            TemplateFactory.createTemplate(29, R.drawable.ic_collage_layout_3_16, shapes, true, layouts)

        // Group 13 - frame 13

        rect = GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.3333f, 1f))
        // Template 30 staggers three vertical thirds: the left one covers the bottom half.
        shapes.add(ShapeDesignModel(1, 1, rect))

        // The middle one runs from 0.3333 to 0.83333 of the height, from y 199.98 to y 499.998 at
        // height 600.
        rect = GeometryUtil.rectPoints(
            scalePoint(0.3333f, 0.3333f),
            scalePoint(0.6667f, 0.83333f)
        )
        shapes.add(ShapeDesignModel(1, 2, rect))

        rect = GeometryUtil.rectPoints(scalePoint(0.6667f, 0f), scalePoint(1f, 0.5f))
        // The right one covers the top half.
        shapes.add(ShapeDesignModel(1, 3, rect))

        // Template 30 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(30, R.drawable.ic_collage_layout_3_17, shapes, false, layouts)

        // Group 14 - frame 14



        val rootPointA = scalePoint(0f, 0f)
        // Template 31, shape 1 uses the top-half rectangle; its grid list includes fractional x
        // values 0.75 and 0.5.
        val oldRectA = GeometryUtil.rectFrom(rootPointA, scalePoint(1f, 0.5f))

        val cellsA = arrayListOf<ShapeCoordinates>()
        cellsA.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellsA.add(ShapeCoordinates(0.75f, 0f, 2f, 1f))
        cellsA.add(ShapeCoordinates(0.5f, 1f, 1f, 1f))
        // Called before buildCells reads cellsA.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellsA)
        val reconvertedRectA = CellBuilder.buildCells(
            orgRect = oldRectA,
            cellSize = oldRectA.width(),
            grid = cellsA,
            offset = rootPointA
        )
        // Shape 1 of template 31.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRectA))

        val rootPointB = scalePoint(0f, 0.5f)
        // Shape 2 is anchored at (0, 0.5) over the bottom half.
        val oldRectB = GeometryUtil.rectFrom(rootPointB, scalePoint(1f, 1f))

        val cellsB = arrayListOf<ShapeCoordinates>()
        cellsB.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cellsB.add(ShapeCoordinates(0.5f, 0f, 1f, 1f))
        cellsB.add(ShapeCoordinates(0.75f, 1f, 1f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cellsB)
        val reconvertedRectB = CellBuilder.buildCells(
            orgRect = oldRectB,
            cellSize = oldRectB.width(),
            grid = cellsB,
            offset = rootPointB
        )
        // Shape 2 of template 31.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRectB))

        val rootPointC = scalePoint(0.5f, 0f)
        // Shape 3 is anchored halfway across the top edge and is the only shape here with four
        // grid entries.
        val oldRectC = GeometryUtil.rectFrom(rootPointC, scalePoint(1f, 1f))

        val cellsC = arrayListOf<ShapeCoordinates>()
        cellsC.add(ShapeCoordinates(0f, 0.5f, 1f, 1f))
        cellsC.add(ShapeCoordinates(0.5f, 0f, 1f, 2f))
        cellsC.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cellsC.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        // The only adjust call that starts with arguments 0.5, 1, 2.
        GridSpanAdjuster.adjust(0.5f, 1f, 2f, 1f, cellsC)
        val reconvertedRectC = CellBuilder.buildCells(
            orgRect = oldRectC,
            cellSize = oldRectC.width(),
            grid = cellsC,
            offset = rootPointC
        )
        // Shape 3 of template 31.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRectC))


        // Template 31 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(31, R.drawable.ic_collage_layout_1_1, shapes, false, layouts)


        // Group 15 - frame 15



        val rootPointA2 = scalePoint(0f, 0f)
        // Template 32 slices the height unevenly. Shape 1 stops at 0.4167 of the height, y 250.02
        // for height 600.
        val oldRectA2 = GeometryUtil.rectFrom(rootPointA2, scalePoint(1f, 0.4167f))

        val cellsA2 = arrayListOf<ShapeCoordinates>()
        cellsA2.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellsA2.add(ShapeCoordinates(1f, 0f, 2f, 2f))
        cellsA2.add(ShapeCoordinates(1f, 1f, 2f, 1f))
        // The second argument 0.6 is used only by this call.
        GridSpanAdjuster.adjust(0f, 0.6f, 1f, 2f, cellsA2)
        val reconvertedRectA2 = CellBuilder.buildCells(
            orgRect = oldRectA2,
            cellSize = oldRectA2.width(),
            grid = cellsA2,
            offset = rootPointA2
        )
        // Shape 1 of template 32.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRectA2))

        val rootPointB2 = scalePoint(0f, 0.25f)
        // Shape 2 runs from 0.25 to 0.75 of the height (150 to 450 at height 600), overlapping the
        // bands of shapes 1 and 3.
        val oldRectB2 = GeometryUtil.rectFrom(rootPointB2, scalePoint(1f, 0.75f))

        val cellsB2 = arrayListOf<ShapeCoordinates>()
        cellsB2.add(ShapeCoordinates(0f, 0f, 2f, 1f))
        cellsB2.add(ShapeCoordinates(1f, 0.3333f, 1f, 2f))
        cellsB2.add(ShapeCoordinates(1f, 0.8333f, 2f, 1f))
        // Called before buildCells reads cellsB2.
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellsB2)
        val reconvertedRectB2 = CellBuilder.buildCells(
            orgRect = oldRectB2,
            cellSize = oldRectB2.width(),
            grid = cellsB2,
            offset = rootPointB2
        )
        // Shape 2 of template 32.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRectB2))

        // Shape 3 is anchored at 0.6666 of the height, y 399.96 at height 600.
        val rootPointC2 = scalePoint(0f, 0.6666f)
        val oldRectC2 = GeometryUtil.rectFrom(rootPointC2, scalePoint(1f, 1f))

        val cellsC2 = arrayListOf<ShapeCoordinates>()
        cellsC2.add(ShapeCoordinates(0f, 0.25f, 2f, 1f))
        cellsC2.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellsC2.add(ShapeCoordinates(1f, 1f, 2f, 2f))
        GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cellsC2)
        val reconvertedRectC2 = CellBuilder.buildCells(
            orgRect = oldRectC2,
            cellSize = oldRectC2.width(),
            grid = cellsC2,
            offset = rootPointC2
        )
        // Shape 3 of template 32.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRectC2))

        // Template 32 is registered with flag false.
        shapes =
            TemplateFactory.createTemplate(32, R.drawable.ic_collage_layout_1_1, shapes, false, layouts)


        // Group 16 - frame 16

        val rootPointA3 = scalePoint(0f, 0f)
        // The last template, 33, starts with a shape over the top-half rectangle.
        val oldRectA3 = GeometryUtil.rectFrom(rootPointA3, scalePoint(1f, 0.5f))

        val cellsA3 = arrayListOf<ShapeCoordinates>()
        cellsA3.add(ShapeCoordinates(0f, 0f, 2f, 2f))
        cellsA3.add(ShapeCoordinates(1f, 0f, 2f, 1f))
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellsA3)
        val reconvertedRectA3 = CellBuilder.buildCells(
            orgRect = oldRectA3,
            cellSize = oldRectA3.width(),
            grid = cellsA3,
            offset = rootPointA3
        )
        // Shape 1 of template 33.
        shapes.add(ShapeDesignModel(cellSizeN, 1, reconvertedRectA3))

        val rootPointB3 = scalePoint(0f, 0f)
        // Shape 2 uses the full rectangle from the origin, but the same adjust arguments as shape
        // 1.
        val oldRectB3 = GeometryUtil.rectFrom(rootPointB3, scalePoint(1f, 1f))

        val cellsB3 = arrayListOf<ShapeCoordinates>()
        cellsB3.add(ShapeCoordinates(0f, 0.5f, 2f, 1f))
        cellsB3.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        cellsB3.add(ShapeCoordinates(1f, 0.5f, 2f, 1f))
        GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellsB3)
        val reconvertedRectB3 = CellBuilder.buildCells(
            orgRect = oldRectB3,
            cellSize = oldRectB3.width(),
            grid = cellsB3,
            offset = rootPointB3
        )
        // Shape 2 of template 33.
        shapes.add(ShapeDesignModel(cellSizeN, 2, reconvertedRectB3))

        val rootPointC3 = scalePoint(0f, 0.5f)
        // Shape 3 is anchored halfway down the left edge.
        val oldRectC3 = GeometryUtil.rectFrom(rootPointC3, scalePoint(1f, 1f))

        val cellsC3 = arrayListOf<ShapeCoordinates>()
        cellsC3.add(ShapeCoordinates(0f, 1f, 2f, 1f))
        cellsC3.add(ShapeCoordinates(1f, 0f, 1f, 2f))
        // The only adjust call that begins with 1, 1, 2, 2.
        GridSpanAdjuster.adjust(1f, 1f, 2f, 2f, cellsC3)
        val reconvertedRectC3 = CellBuilder.buildCells(
            orgRect = oldRectC3,
            cellSize = oldRectC3.width(),
            grid = cellsC3,
            offset = rootPointC3
        )
        // Shape 3 of template 33.
        shapes.add(ShapeDesignModel(cellSizeN, 3, reconvertedRectC3))

        // Template 33 bypasses createTemplate and is added straight to layouts through the
        // CollageTemplate constructor with flag false. shapes is not reassigned after it.
        layouts.add(
            CollageTemplate(33,
                R.drawable.ic_collage_layout_1_1, shapes, false
            )
        )
    }


    /**
     * Turns a fraction pair into absolute coordinates by scaling x by width and y by height. For
     * example, (0.5, 0.25) at 900 by 600 gives (450, 150). Inputs are not clamped to the 0 to 1
     * range, and any axis whose size is still 0 maps to 0.
     */
    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * width, y * height)
    }
}
