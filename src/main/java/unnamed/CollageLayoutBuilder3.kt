/*
 * Builds a fixed set of six-cell collage layouts as scaled point lists. buildTemplates reads
 * scaleX and scaleY, which the caller sets beforehand, through scalePoint to turn fractions of a
 * unit canvas into canvas coordinates. Most cells are axis-aligned rectangles from
 * GeometryUtil.rectPoints. The 6-8 and 6-9 cells are instead built by GridSpanAdjuster and
 * CellBuilder from a bounding area and a list of ShapeCoordinates. Each filled list is passed to
 * the next TemplateFactory.createTemplate call together with the shared templates list, so the
 * blocks must run in the order written.
 */
package unnamed

import android.content.Context

import android.graphics.PointF

import com.welvaria.photoeditor.R

/**
 * Callers set scaleX and scaleY, then call buildTemplates, then read templates; reading templates
 * before the first build gives an empty list.
 */
class CollageLayoutBuilder3(
    config: Context
) {
    /**
     * Holds the built templates. buildTemplates clears it and also passes it to every
     * createTemplate call. The last entry, id 87, is added directly by buildTemplates.
     */
    val templates = ArrayList<CollageTemplate>()
    /**
     * Multipliers for the x and y fractions, both starting at 0. If buildTemplates runs while they
     * are still 0, every point it makes is (0,0). The points are fixed when they are computed, so
     * a later change of scale only takes effect after buildTemplates is called again.
     */
    var scaleX = 0f
    var scaleY = 0f

    /**
     * Maps a fraction of the canvas to coordinates with a separate factor per axis, so non-square
     * canvases stretch the layout. For example, with scaleX 1000 and scaleY 1500, scalePoint(0.5f,
     * 0.3333f) gives (500, 499.95).
     */
    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * scaleX, y * scaleY)
    }

    /**
     * Each block after the first passes the list filled just before it into
     * TemplateFactory.createTemplate, along with an id (72 to 86), a drawable and a flag. The flag
     * is false only for ids 79 and 80. The block then fills the list that createTemplate returns.
     * So the id and drawable in each call go with the list passed in, not with the list that
     * block's apply fills.
     */
    fun buildTemplates() {
        // Starts from an empty list so that a repeated call rebuilds instead of adding to the
        // previous entries.
        templates.clear()

        // 6-1
        val layout6x1 = ArrayList<ShapeDesignModel>().apply {
            // Two columns split at x 0.5 and three rows split at y 0.3333 and 0.6666. In every
            // rectangle cell, the first argument of rectPoints is the corner with the smaller x
            // and y. Neighbouring cells must repeat the same literal for a shared edge. Mixing
            // 0.6666 and 0.6667 on one edge would open a gap or overlap of 0.1 px at scale 1000.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.5f, 0.6666f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0.3333f), scalePoint(1f, 0.6666f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0f, 0.6666f), scalePoint(0.5f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6666f), scalePoint(1f, 1f))))
        }

        // 6-2
        val layout6x2 = TemplateFactory.createTemplate(72, R.drawable.ic_collage_layout_6_1, layout6x1, true, templates).apply {
            // Three columns at x 0.3333 and 0.6666 over two rows split at y 0.5. The apply block
            // fills the list returned by createTemplate, which received the 6-1 list.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 0.5f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(0.6666f, 0.5f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6666f, 0f), scalePoint(1f, 0.5f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.5f), scalePoint(0.6666f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.5f), scalePoint(1f, 1f))))
        }

        // 6-3
        val layout6x3 = TemplateFactory.createTemplate(73, R.drawable.ic_collage_layout_6_2, layout6x2, true, templates).apply {
            // A tall left cell, 0.3 wide and 0.7 high, sits beside two stacked cells split at y
            // 0.35. Below them is a bottom row split at x 0.3 and 0.65. The left cell and the
            // first bottom cell share the edge x 0.3.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3f, 0.7f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3f, 0f), scalePoint(1f, 0.35f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3f, 0.35f), scalePoint(1f, 0.7f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.7f), scalePoint(0.3f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3f, 0.7f), scalePoint(0.65f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.65f, 0.7f), scalePoint(1f, 1f))))
        }

        // 6-4
        val layout6x4 = TemplateFactory.createTemplate(74, R.drawable.ic_collage_layout_6_3, layout6x3, true, templates).apply {
            // A full-width strip on top, a middle row of three equal cells, and a bottom row of
            // two halves. Rows break at y 0.3333 and 0.6667.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.3333f, 0.6667f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6667f, 0.6667f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3333f), scalePoint(1f, 0.6667f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(0.5f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6667f), scalePoint(1f, 1f))))
        }

        // 6-5
        val layout6x5 = TemplateFactory.createTemplate(75, R.drawable.ic_collage_layout_6_4, layout6x4, true, templates).apply {
            // Full-width strips at the top (to y 0.25) and the bottom (from y 0.75) enclose two
            // rows of halves that meet at y 0.5.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.25f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.25f), scalePoint(0.5f, 0.5f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.25f), scalePoint(1f, 0.5f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.5f, 0.75f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1f, 0.75f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0f, 0.75f), scalePoint(1f, 1f))))
        }

        // 6-6
        val layout6x6 = TemplateFactory.createTemplate(76, R.drawable.ic_collage_layout_6_5, layout6x5, true, templates).apply {
            // Three rows at the thirds, each split at a different x: 0.7, 0.3333 and 0.6666. This
            // gives wide-narrow, narrow-wide and wide-narrow rows.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.7f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.7f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.3333f, 0.6666f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(1f, 0.6666f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0f, 0.6666f), scalePoint(0.6666f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.6666f), scalePoint(1f, 1f))))
        }

        // 6-7
        val layout6x7 = TemplateFactory.createTemplate(77, R.drawable.ic_collage_layout_6_6, layout6x6, true, templates).apply {
            // Two quarter squares sit top-left above a tall left cell from y 0.25. A tall right
            // cell runs to y 0.75 above two quarter squares. The halves meet at x 0.5.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.25f, 0.25f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0f), scalePoint(0.5f, 0.25f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.25f), scalePoint(0.5f, 1f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.75f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.5f, 0.75f), scalePoint(0.75f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.75f, 0.75f), scalePoint(1f, 1f))))
        }

        // 6-8: irregular cells built from relative positions inside each cell's bounds
        val layout6x8 = TemplateFactory.createTemplate(78, R.drawable.ic_collage_layout_6_7, layout6x7, true, templates).apply {
            // Each run block builds one cell. It scales a bounding area from an origin and an
            // opposite corner, then lists ShapeCoordinates. Across 6-8 and 6-9, every
            // ShapeCoordinates has its first two values between 0 and 1 and its last two equal to
            // 1 or 2. The block then lets GridSpanAdjuster act on the list and turns the result
            // into points with CellBuilder.
            run {
                // The same origin anchors the area and is passed to buildCells, so moving a cell
                // means changing this one point plus the opposite corner.
                val origin = scalePoint(0f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.4f, 0.6f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0f, 0f, 2f, 2f)
                cellPositions += ShapeCoordinates(1f, 0f, 2f, 1f)
                cellPositions += ShapeCoordinates(1f, 0.5f, 1f, 1f)
                cellPositions += ShapeCoordinates(0.625f, 1f, 1f, 1f)

                // adjust is called only for its effect, since nothing it returns is kept. It has
                // to run after every position is added and before buildCells reads the list. Every
                // adjust call here has a leading 0, a second value between 0 and 1, and two values
                // of 1 or 2.
                GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellPositions)
                // buildCells gets the area, the area's width, the adjusted positions and the
                // origin. At scale 1000×1500 the corners passed for this first cell are (0,0) and
                // (400,900).
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                // The rectangle cells use 1 as the first argument and these built cells use 3,
                // with the second argument numbering cells 1 to 6 as in the other layouts.
                add(ShapeDesignModel(3, 1, shapePoints))
            }

            run {
                // The second cell's area spans x 0.4 to 1 and y 0 to 0.3. It overlaps the third
                // cell's area (x 0.6 to 1, y 0 to 0.6) in the top-right corner.
                val origin = scalePoint(0.4f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 0.3f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 0f, 2f, 1f)
                cellPositions += ShapeCoordinates(0.3333f, 1f, 1f, 1f)

                GridSpanAdjuster.adjust(0f, 1f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 2, shapePoints))
            }

            run {
                val origin = scalePoint(0.6f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 0.6f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(1f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 1f, 2f, 1f)
                cellPositions += ShapeCoordinates(0.375f, 1f, 1f, 1f)

                GridSpanAdjuster.adjust(0f, 0.5f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 3, shapePoints))
            }

            run {
                val origin = scalePoint(0.5f, 0.6f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 1f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0.5f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 1f, 2f, 2f)
                cellPositions += ShapeCoordinates(0f, 1f, 2f, 1f)

                GridSpanAdjuster.adjust(0f, 0.5f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 4, shapePoints))
            }

            run {
                val origin = scalePoint(0f, 0.6f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.5f, 1f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0f, 0f, 2f, 1f)
                cellPositions += ShapeCoordinates(0.5f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 0.5f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 1f, 1f, 2f)

                GridSpanAdjuster.adjust(0f, 1f, 2f, 2f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 5, shapePoints))
            }

            run {
                // The sixth area (x 0.25 to 0.75, y 0.3 to 0.8) lies across the other five areas.
                // Any change to a corner here or in a neighbour should be checked against the
                // others.
                val origin = scalePoint(0.25f, 0.3f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.75f, 0.8f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0.3f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(0.7f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 0.6f, 1f, 1f)
                cellPositions += ShapeCoordinates(0.5f, 1f, 1f, 1f)

                GridSpanAdjuster.adjust(0f, 0.6f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 6, shapePoints))
            }
        }

        // 6-9: irregular cells built from relative positions inside each cell's bounds
        val layout6x9 = TemplateFactory.createTemplate(79, R.drawable.ic_collage_layout_6_8, layout6x8, false, templates).apply {
            // Unlike the other built cells, this first cell and the second each use only two
            // positions. The second cell's area mirrors this one in the opposite quadrant, from
            // (0.5, 0.5) to (1, 1).
            run {
                val origin = scalePoint(0f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.5f, 0.5f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(0f, 0f, 2f, 2f)
                cellPositions += ShapeCoordinates(1f, 0f, 2f, 1f)

                GridSpanAdjuster.adjust(0f, 1f, 1f, 2f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 1, shapePoints))
            }

            run {
                val origin = scalePoint(0.5f, 0.5f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 1f))
                val cellPositions = ArrayList<ShapeCoordinates>()
                cellPositions += ShapeCoordinates(1f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 1f, 2f, 2f)

                GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 2, shapePoints))
            }

            run {
                // The third to sixth areas start at different offsets (x 0.35, y 0.15, y 0.6 and x
                // 0.4) and overlap one another. Their position lists use four-digit fractions, so
                // keep each value exactly as written when editing.
                val origin = scalePoint(0.35f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 0.4f))
                val cellPositions = ArrayList<ShapeCoordinates>()

                cellPositions += ShapeCoordinates(0.2308f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 0f, 2f, 1f)
                cellPositions += ShapeCoordinates(0.3846f, 1f, 1f, 1f)

                GridSpanAdjuster.adjust(0f, 0.375f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 3, shapePoints))
            }

            run {
                val origin = scalePoint(0f, 0.15f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.6f, 1f))
                val cellPositions = ArrayList<ShapeCoordinates>()

                cellPositions += ShapeCoordinates(0.5833f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 0.2941f, 1f, 1f)
                cellPositions += ShapeCoordinates(0f, 1f, 1f, 2f)

                GridSpanAdjuster.adjust(0f, 0.4118f, 2f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 4, shapePoints))
            }

            run {
                val origin = scalePoint(0f, 0.6f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(0.65f, 1f))
                val cellPositions = ArrayList<ShapeCoordinates>()

                cellPositions += ShapeCoordinates(0.6154f, 0f, 1f, 1f)
                cellPositions += ShapeCoordinates(1f, 0.625f, 1f, 1f)
                cellPositions += ShapeCoordinates(0.7692f, 1f, 1f, 2f)

                GridSpanAdjuster.adjust(0f, 1f, 2f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 5, shapePoints))
            }

            run {
                val origin = scalePoint(0.4f, 0f)
                val algArea = GeometryUtil.rectFrom(origin, scalePoint(1f, 0.85f))
                val cellPositions = ArrayList<ShapeCoordinates>()

                cellPositions += ShapeCoordinates(1f, 0f, 1f, 2f)
                cellPositions += ShapeCoordinates(1f, 0.5882f, 2f, 1f)
                cellPositions += ShapeCoordinates(0.4166f, 1f, 1f, 1f)

                GridSpanAdjuster.adjust(0f, 0.7059f, 1f, 1f, cellPositions)
                val shapePoints = CellBuilder.buildCells(algArea, algArea.width(), cellPositions, origin)
                add(ShapeDesignModel(3, 6, shapePoints))
            }
        }

        // 6-10
        val layout6x10 = TemplateFactory.createTemplate(80, R.drawable.ic_collage_layout_6_9, layout6x9, false, templates).apply {
            // A left column of three thirds. On the right, a top pair splits at x 0.6666 and stops
            // at y 0.4, above one large cell from (0.3333, 0.4) to the corner.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.3333f, 0.6666f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.6666f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(0.6666f, 0.4f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.6666f, 0f), scalePoint(1f, 0.4f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.4f), scalePoint(1f, 1f))))
        }

        // 6-11
        val layout6x11 = TemplateFactory.createTemplate(81, R.drawable.ic_collage_layout_6_10, layout6x10, true, templates).apply {
            // Three columns, each split once at a different height: y 0.7 on the left, 0.5 in the
            // middle and 0.3 on the right.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.3333f, 0.7f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.7f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0f), scalePoint(0.6667f, 0.5f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.5f), scalePoint(0.6667f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.6667f, 0f), scalePoint(1f, 0.3f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3f), scalePoint(1f, 1f))))
        }

        // 6-12
        val layout6x12 = TemplateFactory.createTemplate(82, R.drawable.ic_collage_layout_6_11, layout6x11, true, templates).apply {
            // Three rows at the thirds, split at x 0.7, 0.5 and 0.3333, so the narrow cell moves
            // from the right to the left going down.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.7f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.7f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.5f, 0.6667f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0.3333f), scalePoint(1f, 0.6667f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6667f), scalePoint(1f, 1f))))
        }

        // 6-13
        val layout6x13 = TemplateFactory.createTemplate(83, R.drawable.ic_collage_layout_6_12, layout6x12, true, templates).apply {
            // A large square takes the top-left 0.6 by 0.6. The right column is cut into thirds.
            // Two cells under the square split at x 0.3.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.6f, 0.6f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.6f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6f, 0.3333f), scalePoint(1f, 0.6667f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.6f, 0.6667f), scalePoint(1f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0f, 0.6f), scalePoint(0.3f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.3f, 0.6f), scalePoint(0.6f, 1f))))
        }

        // 6-14
        val layout6x14 = TemplateFactory.createTemplate(84, R.drawable.ic_collage_layout_6_13, layout6x13, true, templates).apply {
            // Two halves on top and four quarter-width cells below, all meeting the middle line y
            // 0.5.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(0.5f, 0.5f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0f), scalePoint(1f, 0.5f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0f, 0.5f), scalePoint(0.25f, 1f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.25f, 0.5f), scalePoint(0.5f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(0.75f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.75f, 0.5f), scalePoint(1f, 1f))))
        }

        // 6-15
        val layout6x15 = TemplateFactory.createTemplate(85, R.drawable.ic_collage_layout_6_14, layout6x14, true, templates).apply {
            // A full-width top strip. Below it, the left two-thirds form a two-by-two block of
            // small cells. A tall right cell runs from y 0.3333 to the bottom.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.3333f, 0.6667f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6667f, 0.6667f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6667f), scalePoint(0.6667f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3333f), scalePoint(1f, 1f))))
        }

        // 1-1
        val layout1x1 = TemplateFactory.createTemplate(86, R.drawable.ic_collage_layout_6_15, layout6x15, true, templates).apply {
            // A full-width top strip, four small cells in the lower left two-thirds, and a tall
            // right column from (0.6667, 0.3333) to the corner.
            add(ShapesDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0f, 0f), scalePoint(1f, 0.3333f))))
            add(ShapesDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0f, 0.3333f), scalePoint(0.3333f, 0.6667f))))
            add(ShapesDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6667f, 0.6667f))))
            add(ShapesDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0f, 0.6667f), scalePoint(0.3333f, 1f))))
            add(ShapesDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6667f), scalePoint(0.6667f, 1f))))
            add(ShapesDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3333f), scalePoint(1f, 1f))))
        }
        // The last list has no later createTemplate call to carry it. Instead it is wrapped in a
        // CollageTemplate here and added directly, with id 87 and the 1-1 drawable.
        templates.add(CollageTemplate(87, R.drawable.ic_collage_layout_1_1, layout1x1, true))
    }
}
