/*
 * Builds eleven collage templates of nine tiles each, with ids 105 to 115 and every tile corner in
 * canvas coordinates. A caller first calls setSize, then buildLayouts. Each coordinate is written
 * as a fraction of width and height and turned into canvas units by scalePoint at build time, so
 * the templates must be rebuilt whenever the size changes. Each block appends its tiles to one
 * shared shapes list, then hands that list, an id, an icon resource, a flag and layouts to
 * TemplateFactory.createTemplate. The list that call returns is the one the next block appends to.
 */
package unnamed

import android.content.Context

import android.graphics.PointF
import android.graphics.RectF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * Building does not happen on construction, so layouts stays empty until buildLayouts runs.
 */
class CollageTemplates(config: Context) {

    /**
     * Canvas width that every x fraction is multiplied by; it starts at 0, so building before
     * setSize collapses every x coordinate to 0.
     */
    var width = 0f
    /**
     * Canvas height for y fractions; like width, it is 0 until setSize is called.
     */
    var height = 0f
    /**
     * Result of buildLayouts; it is cleared at the start of every build.
     */
    val layouts = ArrayList<CollageTemplate>()

    /**
     * Multiplies each axis by the stored size without clamping, so a fraction outside 0..1 lands
     * outside the canvas; with a 1080 by 1920 canvas, scalePoint(0.25f, 0.35f) gives (270, 672).
     */
    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * width, y * height)
    }

    /**
     * Only stores the size; templates already in layouts keep their old coordinates until
     * buildLayouts is called again.
     */
    fun setSize(width: Float, height: Float){
        this.width = width
        this.height = height
    }

    /**
     * Every block adds to the same shapes variable and starts from whatever list the previous
     * createTemplate call returned, so reordering blocks or dropping a reassignment changes what
     * the next template begins with.
     */
    fun buildLayouts() {
        // Clearing first makes a rebuild replace earlier templates instead of keeping copies
        // scaled for an older size.
        layouts.clear()
        // It is a var because each createTemplate call returns the list that the next block
        // continues with.
        var shapes = ArrayList<ShapeDesignModel>()
        /*
        --------------------------------------------------------------------------------------------
        |   Grid                                                                                   |
        --------------------------------------------------------------------------------------------
         */

        run{
            // Template 105: a four-by-two grid of quarter-width, quarter-height tiles fills the
            // top half, and tile 9 takes the whole bottom half, which on a 1080 by 1920 canvas
            // runs from (0, 960) to (1080, 1920); the first argument is 1 for every rectangle tile
            // and the second numbers the tiles 1 to 9.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.25f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0.0f), scalePoint(0.5f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.0f), scalePoint(0.75f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.75f, 0.0f), scalePoint(1.0f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.0f, 0.25f), scalePoint(0.25f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.25f, 0.25f), scalePoint(0.5f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.5f, 0.25f), scalePoint(0.75f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.75f, 0.25f), scalePoint(1.0f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.0f, 0.5f), scalePoint(1.0f, 1.0f))))

            // The returned list replaces shapes for the next run block; the flag is true in every
            // template except the swirl.
            shapes = TemplateFactory.createTemplate(
                105,
                R.drawable.ic_collage_layout_9_1,
                shapes,
                true,
                layouts
            )
        }


        run{
            // Template 106: the same four-by-two top grid as 105 but with rows 0.35 tall, leaving
            // a 0.3-tall strip for tile 9; at a height of 1920 the rows break at 672 and 1344.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.25f, 0.35f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0.0f), scalePoint(0.5f, 0.35f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.0f), scalePoint(0.75f, 0.35f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.75f, 0.0f), scalePoint(1.0f, 0.35f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.0f, 0.35f), scalePoint(0.25f, 0.7f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.25f, 0.35f), scalePoint(0.5f, 0.7f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.5f, 0.35f), scalePoint(0.75f, 0.7f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.75f, 0.35f), scalePoint(1.0f, 0.7f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.0f, 0.7f), scalePoint(1.0f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                106,
                R.drawable.ic_collage_layout_9_2,
                shapes,
                true,
                layouts
            )
        }


        run{
            // Template 107: a three-by-three grid at thirds, in which tile 8 is the bottom-right
            // cell and tile 9 the bottom-middle one, so the last row is not numbered in reading
            // order.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.3333f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.0f), scalePoint(0.6666f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.0f), scalePoint(1.0f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.0f, 0.3333f), scalePoint(0.3333f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6666f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.3333f), scalePoint(1.0f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.0f, 0.6666f), scalePoint(0.3333f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.6666f), scalePoint(1.0f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.6667f), scalePoint(0.6666f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                107,
                R.drawable.ic_collage_layout_9_3,
                shapes,
                true,
                layouts
            )
        }


        run{
            // Template 108: rows a third tall holding four, three and two tiles (4 + 3 + 2 = 9),
            // with tiles 8 and 9 as the bottom-left and bottom-right halves.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.25f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0.0f), scalePoint(0.5f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.0f), scalePoint(0.75f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.75f, 0.0f), scalePoint(1.0f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.0f, 0.3333f), scalePoint(0.3333f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6666f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.6666f, 0.3333f), scalePoint(1.0f, 0.6666f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.0f, 0.6666f), scalePoint(0.5f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6666f), scalePoint(1.0f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                108,
                R.drawable.ic_collage_layout_9_4,
                shapes,
                true,
                layouts
            )
        }

        /*
        --------------------------------------------------------------------------------------------
        |   Swirl
        --------------------------------------------------------------------------------------------
         */

        run{
            // Template 109: eight pieces wind around tile 9, a central square from 0.3 to 0.7 on
            // both axes. Every piece follows the same steps: an origin, a box from that origin to
            // a far corner, three ShapeCoordinates, a GridSpanAdjuster.adjust call on that list,
            // and then CellBuilder.buildCells with the box, its width, the list and the origin.
            // These tiles take first argument 3 instead of 1.
            val origin1 = scalePoint(0f, 0f)
            // Piece 1's box spans x 0 to 0.3 and y 0 to 0.5, which on a 1080 by 1920 canvas is (0,
            // 0) to (324, 960), so 324 is the width passed to buildCells.
            val bounds1: RectF = GeometryUtil.rectFrom(origin1, scalePoint(0.3f, 0.5f))
            val coordsList1 = arrayListOf<ShapeCoordinates>()
            coordsList1.add(ShapeCoordinates(0.0f, 0.0f, 2.0f, 1.0f))
            coordsList1.add(ShapeCoordinates(1.0f, 0.6f, 1.0f, 1.0f))
            coordsList1.add(ShapeCoordinates(1.0f, 1.0f, 1.0f, 1.0f))
            // Runs after the three entries are added and before buildCells reads the same list, so
            // an entry added after this call would reach buildCells without having gone through
            // it.
            GridSpanAdjuster.adjust(0.0f, 1.0f, 1.0f, 2.0f, coordsList1)
            val cells1 = CellBuilder.buildCells(bounds1, bounds1.width(), coordsList1, origin1)
            shapes.add(ShapeDesignModel(3 ,1 ,cells1))

            val origin2 = scalePoint(0f, 0f)
            // Piece 2's box, (0, 0) to (0.5, 0.3), overlaps piece 1's box in the top-left 0.3 by
            // 0.3 corner. Each canvas corner lies in two neighbouring boxes, and only the
            // coordinate lists and adjust arguments differ between the two pieces that share it.
            val bounds2: RectF = GeometryUtil.rectFrom(origin2, scalePoint(0.5f, 0.3f))
            val coordsList2 = arrayListOf<ShapeCoordinates>()
            coordsList2.add(ShapeCoordinates(0.0f, 0.0f, 1.0f, 2.0f))
            coordsList2.add(ShapeCoordinates(1.0f, 0.0f, 2.0f, 1.0f))
            coordsList2.add(ShapeCoordinates(1.0f, 1.0f, 1.0f, 1.0f))
            GridSpanAdjuster.adjust(0.6f, 1.0f, 1.0f, 1.0f, coordsList2)
            val cells2 = CellBuilder.buildCells(bounds2, bounds2.width(), coordsList2, origin2)
            shapes.add(ShapeDesignModel(3 ,2 ,cells2))

            // Pieces continue clockwise from piece 1 on the upper left edge: 2 and 3 along the
            // top, 4 and 5 down the right, 6 and 7 along the bottom, and 8 up the lower left.
            val origin3 = scalePoint(0.5f, 0f)
            val bounds3: RectF = GeometryUtil.rectFrom(origin3, scalePoint(1f, 0.3f))
            val coordsList3 = arrayListOf<ShapeCoordinates>()
            coordsList3.add(ShapeCoordinates(0.0f, 0.0f, 1.0f, 2.0f))
            coordsList3.add(ShapeCoordinates(1.0f, 0.0f, 2.0f, 1.0f))
            coordsList3.add(ShapeCoordinates(0.4f, 1.0f, 1.0f, 1.0f))
            GridSpanAdjuster.adjust(0.0f, 1.0f, 1.0f, 1.0f, coordsList3)
            val cells3 = CellBuilder.buildCells(bounds3, bounds3.width(), coordsList3, origin3)
            shapes.add(ShapeDesignModel(3 ,3 ,cells3))

            val origin4 = scalePoint(0.7f, 0f)
            val bounds4: RectF = GeometryUtil.rectFrom(origin4, scalePoint(1f, 0.5f))
            val coordsList4 = arrayListOf<ShapeCoordinates>()
            coordsList4.add(ShapeCoordinates(0.0f, 0.6f, 1.0f, 1.0f))
            coordsList4.add(ShapeCoordinates(1.0f, 0.0f, 1.0f, 2.0f))
            coordsList4.add(ShapeCoordinates(1.0f, 1.0f, 2.0f, 1.0f))
            GridSpanAdjuster.adjust(0.0f, 1.0f, 1.0f, 1.0f, coordsList4)
            val cells4 = CellBuilder.buildCells(bounds4, bounds4.width(), coordsList4, origin4)
            shapes.add(ShapeDesignModel(3 ,4 ,cells4))

            val origin5 = scalePoint(0.7f, 0.5f)
            val bounds5: RectF = GeometryUtil.rectFrom(origin5, scalePoint(1f, 1f))
            val coordsList5 = arrayListOf<ShapeCoordinates>()
            coordsList5.add(ShapeCoordinates(0.0f, 0.0f, 1.0f, 1.0f))
            coordsList5.add(ShapeCoordinates(1.0f, 0.0f, 1.0f, 2.0f))
            coordsList5.add(ShapeCoordinates(1.0f, 1.0f, 2.0f, 1.0f))
            GridSpanAdjuster.adjust(0.0f, 0.4f, 1.0f, 1.0f, coordsList5)
            val cells5 = CellBuilder.buildCells(bounds5, bounds5.width(), coordsList5, origin5)
            shapes.add(ShapeDesignModel(3 ,5 ,cells5))

            val origin6 = scalePoint(0.5f, 0.7f)
            val bounds6: RectF = GeometryUtil.rectFrom(origin6, scalePoint(1f, 1f))
            val coordsList6 = arrayListOf<ShapeCoordinates>()
            coordsList6.add(ShapeCoordinates(0.0f, 0.0f, 1.0f, 1.0f))
            coordsList6.add(ShapeCoordinates(0.4f, 0.0f, 1.0f, 1.0f))
            coordsList6.add(ShapeCoordinates(1.0f, 1.0f, 1.0f, 2.0f))
            GridSpanAdjuster.adjust(0.0f, 1.0f, 2.0f, 1.0f, coordsList6)
            val cells6 = CellBuilder.buildCells(bounds6, bounds6.width(), coordsList6, origin6)
            shapes.add(ShapeDesignModel(3 ,6 ,cells6))

            val origin7 = scalePoint(0f, 0.7f)
            val bounds7: RectF = GeometryUtil.rectFrom(origin7, scalePoint(0.5f, 1f))
            val coordsList7 = arrayListOf<ShapeCoordinates>()
            coordsList7.add(ShapeCoordinates(0.6f, 0.0f, 1.0f, 1.0f))
            coordsList7.add(ShapeCoordinates(1.0f, 0.0f, 1.0f, 1.0f))
            coordsList7.add(ShapeCoordinates(1.0f, 1.0f, 1.0f, 2.0f))
            GridSpanAdjuster.adjust(0.0f, 1.0f, 2.0f, 1.0f, coordsList7)
            val cells7 = CellBuilder.buildCells(bounds7, bounds7.width(), coordsList7, origin7)
            shapes.add(ShapeDesignModel(3 ,7 ,cells7))

            val origin8 = scalePoint(0f, 0.5f)
            val bounds8: RectF = GeometryUtil.rectFrom(origin8, scalePoint(0.3f, 1f))
            val coordsList8 = arrayListOf<ShapeCoordinates>()
            coordsList8.add(ShapeCoordinates(0.0f, 0.0f, 2.0f, 1.0f))
            coordsList8.add(ShapeCoordinates(1.0f, 0.0f, 1.0f, 1.0f))
            coordsList8.add(ShapeCoordinates(1.0f, 0.4f, 1.0f, 1.0f))
            GridSpanAdjuster.adjust(0.0f, 1.0f, 1.0f, 2.0f, coordsList8)
            val cells8 = CellBuilder.buildCells(bounds8, bounds8.width(), coordsList8, origin8)
            shapes.add(ShapeDesignModel(3 ,8 ,cells8))

            // Tile 9 is a plain rectangle, so it keeps first argument 1 even here; on a 1080 by
            // 1920 canvas it spans (324, 576) to (756, 1344).
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.3f, 0.3f), scalePoint(0.7f, 0.7f))))

            // The flag is false only for this template, the one whose outer tiles come from
            // CellBuilder.
            shapes = TemplateFactory.createTemplate(
                109,
                R.drawable.ic_collage_layout_9_5,
                shapes,
                false,
                layouts
            )
        }


        run{
            // Template 110: a ring of eight tiles, each 0.2 thick and 0.4 long, frames tile 9, the
            // centre square from 0.2 to 0.8. The ring runs down the left (1, 2), along the bottom
            // (3, 4), up the right (5, 6) and back along the top (7, 8). Tiles 1, 3, 5 and 8 each
            // take one canvas corner, so the ring has neither gaps nor overlaps.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.2f, 0.4f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.0f, 0.4f), scalePoint(0.2f, 0.8f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.0f, 0.8f), scalePoint(0.4f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.4f, 0.8f), scalePoint(0.8f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.8f, 0.6f), scalePoint(1.0f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.8f, 0.2f), scalePoint(1.0f, 0.6f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.2f, 0.0f), scalePoint(0.6f, 0.2f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.6f, 0.0f), scalePoint(1.0f, 0.2f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.2f, 0.2f), scalePoint(0.8f, 0.8f))))

            shapes = TemplateFactory.createTemplate(
                110,
                R.drawable.ic_collage_layout_9_6,
                shapes,
                true,
                layouts
            )
        }


        run{
            // Template 111: tile 1 is a 0.6 by 0.5 block at top left, tiles 2 to 5 stack down a
            // 0.4-wide right column in quarter-height rows, and tiles 6 to 9 form a two-by-two
            // grid of 0.3 by 0.25 cells under tile 1.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.6f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.6f, 0.0f), scalePoint(1.0f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6f, 0.25f), scalePoint(1.0f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.6f, 0.5f), scalePoint(1.0f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.6f, 0.75f), scalePoint(1.0f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.0f, 0.5f), scalePoint(0.3f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.3f, 0.5f), scalePoint(0.6f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.0f, 0.75f), scalePoint(0.3f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.3f, 0.75f), scalePoint(0.6f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                111,
                R.drawable.ic_collage_layout_1_1,
                shapes,
                true,
                layouts
            )
        }

        run{
            // Template 112: tile 2 is a middle column two thirds tall, flanked by cells 1 and 3 on
            // top and cells 4 and 5 in the middle row, while tiles 6 to 9 split the bottom third
            // into quarters.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.3333f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.0f), scalePoint(0.6667f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.0f), scalePoint(1.0f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.0f, 0.3333f), scalePoint(0.3333f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3333f), scalePoint(1.0f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.0f, 0.6667f), scalePoint(0.25f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.25f, 0.6667f), scalePoint(0.5f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6667f), scalePoint(0.75f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.75f, 0.6667f), scalePoint(1.0f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                112,
                R.drawable.ic_collage_layout_1_1,
                shapes,
                true,
                layouts
            )
        }

        run{
            // Template 113: three equal columns, with the outer two cut into four quarter-height
            // tiles each (1 to 4 on the left, 6 to 9 on the right) and tile 5 filling the whole
            // middle column.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.3333f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.0f, 0.25f), scalePoint(0.3333f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.0f, 0.5f), scalePoint(0.3333f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.0f, 0.75f), scalePoint(0.3333f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.0f), scalePoint(0.6667f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.0f), scalePoint(1.0f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.25f), scalePoint(1.0f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.5f), scalePoint(1.0f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.75f), scalePoint(1.0f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                113,
                R.drawable.ic_collage_layout_1_1,
                shapes,
                true,
                layouts
            )
        }

        run{
            // Template 114: rows a third tall holding two, three and four tiles, the reverse of
            // template 108's split.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.5f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.5f, 0.0f), scalePoint(1.0f, 0.3333f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.0f, 0.3333f), scalePoint(0.3333f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.3333f, 0.3333f), scalePoint(0.6667f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.6667f, 0.3333f), scalePoint(1.0f, 0.6667f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.0f, 0.6667f), scalePoint(0.25f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.25f, 0.6667f), scalePoint(0.5f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.5f, 0.6667f), scalePoint(0.75f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.75f, 0.6667f), scalePoint(1.0f, 1.0f))))

            shapes = TemplateFactory.createTemplate(
                114,
                R.drawable.ic_collage_layout_1_1,
                shapes,
                true,
                layouts
            )
        }

        run{
            // Template 115: the top-left quadrant is a two-by-two grid (1 and 2 above, 8 and 9
            // below), tile 3 fills the top-right quadrant and tile 7 the bottom-left. The
            // bottom-right quadrant holds tile 4 across its top half, with tiles 5 and 6 side by
            // side below it.
            shapes.add(ShapeDesignModel(1, 1, GeometryUtil.rectPoints(scalePoint(0.0f, 0.0f), scalePoint(0.25f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 2, GeometryUtil.rectPoints(scalePoint(0.25f, 0.0f), scalePoint(0.5f, 0.25f))))
            shapes.add(ShapeDesignModel(1, 3, GeometryUtil.rectPoints(scalePoint(0.5f, 0.0f), scalePoint(1.0f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 4, GeometryUtil.rectPoints(scalePoint(0.5f, 0.5f), scalePoint(1.0f, 0.75f))))
            shapes.add(ShapeDesignModel(1, 5, GeometryUtil.rectPoints(scalePoint(0.5f, 0.75f), scalePoint(0.75f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 6, GeometryUtil.rectPoints(scalePoint(0.75f, 0.75f), scalePoint(1.0f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 7, GeometryUtil.rectPoints(scalePoint(0.0f, 0.5f), scalePoint(0.5f, 1.0f))))
            shapes.add(ShapeDesignModel(1, 8, GeometryUtil.rectPoints(scalePoint(0.0f, 0.25f), scalePoint(0.25f, 0.5f))))
            shapes.add(ShapeDesignModel(1, 9, GeometryUtil.rectPoints(scalePoint(0.25f, 0.25f), scalePoint(0.5f, 0.5f))))

            // This block adds its template straight to layouts instead of going through createTem.
            layouts.add(CollageTemplate(115, R.drawable.ic_collage_layout_1_1, shapes, true))
        }

    }
}
