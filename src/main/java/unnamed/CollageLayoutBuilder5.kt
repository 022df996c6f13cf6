package unnamed

import android.content.Context
import android.graphics.PointF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * The collage layouts for five photos (templates 53 to 71, in the order of their icons in
 * CollageLayoutsInit), as rectangular cells. setSize must be called before buildLayouts, because every
 * point is scaled by width and height when it is built.
 */
class CollageLayoutBuilder5(config: Context) {

    var width = 0f
    var height = 0f
    val layouts = ArrayList<CollageTemplate>()

    /**
     * Turns a fraction of the canvas into pixels; with setSize(1000f, 800f), scalePoint(0.25f, 0.5f)
     * gives (250, 400).
     */
    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * width, y * height)
    }

    fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    /**
     * One rectangular cell with the given id, from the fraction (left, top) to (right, bottom).
     */
    private fun cell(id: Int, left: Float, top: Float, right: Float, bottom: Float): ShapeDesignModel =
        ShapeDesignModel(1, id, GeometryUtil.rectPoints(scalePoint(left, top), scalePoint(right, bottom)))

    /**
     * Rebuilds the whole list, so calling it twice does not give duplicate templates. A layout whose
     * cells share straight edges lets the borders be shifted; an inset layout does not.
     */
    fun buildLayouts() {
        layouts.clear()
        var shapes = ArrayList<ShapeDesignModel>()

        // 53: two cells over three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(3, 0.0f, 0.5f, 0.3333f, 1.0f))
        shapes.add(cell(4, 0.3333f, 0.5f, 0.6667f, 1.0f))
        shapes.add(cell(5, 0.6667f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(53, R.drawable.ic_collage_layout_5_1, shapes, true, layouts)

        // 54: three cells over two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.5f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.5f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(4, 0.0f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(54, R.drawable.ic_collage_layout_5_2, shapes, true, layouts)

        // 55: a column of two beside a column of three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(2, 0.0f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(3, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(4, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(5, 0.5f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(55, R.drawable.ic_collage_layout_5_3, shapes, true, layouts)

        // 56: a column of three beside a column of two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(3, 0.0f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(4, 0.5f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.5f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(56, R.drawable.ic_collage_layout_5_4, shapes, true, layouts)

        // 57: a wide top half over four columns.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(2, 0.0f, 0.5f, 0.25f, 1.0f))
        shapes.add(cell(3, 0.25f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(4, 0.5f, 0.5f, 0.75f, 1.0f))
        shapes.add(cell(5, 0.75f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(57, R.drawable.ic_collage_layout_5_5, shapes, true, layouts)

        // 58: four columns over a wide bottom half.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 0.5f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.5f, 0.0f, 0.75f, 0.5f))
        shapes.add(cell(4, 0.75f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(58, R.drawable.ic_collage_layout_5_6, shapes, true, layouts)

        // 59: a tall left half beside four rows.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 1.0f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(3, 0.5f, 0.25f, 1.0f, 0.5f))
        shapes.add(cell(4, 0.5f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(5, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(59, R.drawable.ic_collage_layout_5_7_, shapes, true, layouts)

        // 60: four rows beside a tall right half.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.25f))
        shapes.add(cell(2, 0.0f, 0.25f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.0f, 0.5f, 0.5f, 0.75f))
        shapes.add(cell(4, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(60, R.drawable.ic_collage_layout_5_7, shapes, true, layouts)

        // 61: a two by two grid with the fifth photo inset at its centre.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(3, 0.0f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(4, 0.5f, 0.5f, 1.0f, 1.0f))
        shapes.add(cell(5, 0.3f, 0.3f, 0.7f, 0.7f))
        shapes = TemplateFactory.createTemplate(61, R.drawable.ic_collage_layout_5_8, shapes, false, layouts)

        // 62: five columns.
        shapes.add(cell(1, 0.0f, 0.0f, 0.2f, 1.0f))
        shapes.add(cell(2, 0.2f, 0.0f, 0.4f, 1.0f))
        shapes.add(cell(3, 0.4f, 0.0f, 0.6f, 1.0f))
        shapes.add(cell(4, 0.6f, 0.0f, 0.8f, 1.0f))
        shapes.add(cell(5, 0.8f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(62, R.drawable.ic_collage_layout_5_9, shapes, true, layouts)

        // 63: five rows.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.2f))
        shapes.add(cell(2, 0.0f, 0.2f, 1.0f, 0.4f))
        shapes.add(cell(3, 0.0f, 0.4f, 1.0f, 0.6f))
        shapes.add(cell(4, 0.0f, 0.6f, 1.0f, 0.8f))
        shapes.add(cell(5, 0.0f, 0.8f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(63, R.drawable.ic_collage_layout_5_10, shapes, true, layouts)

        // 64: a wide top row over two rows of two.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.4f))
        shapes.add(cell(2, 0.0f, 0.4f, 0.5f, 0.7f))
        shapes.add(cell(3, 0.5f, 0.4f, 1.0f, 0.7f))
        shapes.add(cell(4, 0.0f, 0.7f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.7f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(64, R.drawable.ic_collage_layout_5_11, shapes, true, layouts)

        // 65: a wide left column beside a two by two grid.
        shapes.add(cell(1, 0.0f, 0.0f, 0.6f, 1.0f))
        shapes.add(cell(2, 0.6f, 0.0f, 0.8f, 0.5f))
        shapes.add(cell(3, 0.8f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(4, 0.6f, 0.5f, 0.8f, 1.0f))
        shapes.add(cell(5, 0.8f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(65, R.drawable.ic_collage_layout_5_12, shapes, true, layouts)

        // 66: a two by two grid over a wide bottom row.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.3f))
        shapes.add(cell(3, 0.0f, 0.3f, 0.5f, 0.6f))
        shapes.add(cell(4, 0.5f, 0.3f, 1.0f, 0.6f))
        shapes.add(cell(5, 0.0f, 0.6f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(66, R.drawable.ic_collage_layout_5_13, shapes, true, layouts)

        // 67: a cross: one row at the top, three in the middle, one at the bottom.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(2, 0.0f, 0.25f, 0.3333f, 0.75f))
        shapes.add(cell(3, 0.3333f, 0.25f, 0.6667f, 0.75f))
        shapes.add(cell(4, 0.6667f, 0.25f, 1.0f, 0.75f))
        shapes.add(cell(5, 0.0f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(67, R.drawable.ic_collage_layout_5_14, shapes, true, layouts)

        // 68: one column, three stacked, one column.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 1.0f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.75f, 0.3333f))
        shapes.add(cell(3, 0.25f, 0.3333f, 0.75f, 0.6667f))
        shapes.add(cell(4, 0.25f, 0.6667f, 0.75f, 1.0f))
        shapes.add(cell(5, 0.75f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(68, R.drawable.ic_collage_layout_5_15, shapes, true, layouts)

        // 69: a big top-left cell with two cells on its right and two along the bottom.
        shapes.add(cell(1, 0.0f, 0.0f, 0.6667f, 0.6667f))
        shapes.add(cell(2, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(3, 0.6667f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(4, 0.0f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(69, R.drawable.ic_collage_layout_5_16, shapes, true, layouts)

        // 70: three cells over two, the top row taller.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.6f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.6f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.6f))
        shapes.add(cell(4, 0.0f, 0.6f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.6f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(70, R.drawable.ic_collage_layout_5_17, shapes, true, layouts)

        // 71: two cells over three, the bottom row taller.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.4f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.4f))
        shapes.add(cell(3, 0.0f, 0.4f, 0.3333f, 1.0f))
        shapes.add(cell(4, 0.3333f, 0.4f, 0.6667f, 1.0f))
        shapes.add(cell(5, 0.6667f, 0.4f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(71, R.drawable.ic_collage_layout_5_18, shapes, true, layouts)
    }
}
