package unnamed

import android.content.Context
import android.graphics.PointF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * The collage layouts for seven photos (templates 86 to 96, in the order of their icons in
 * CollageLayoutsInit), as rectangular cells. setSize must be called before buildLayouts, because every
 * point is scaled by width and height when it is built.
 */
class CollageLayoutBuilder7(config: Context) {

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

        // 86: three cells over four.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.5f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.5f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(4, 0.0f, 0.5f, 0.25f, 1.0f))
        shapes.add(cell(5, 0.25f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(6, 0.5f, 0.5f, 0.75f, 1.0f))
        shapes.add(cell(7, 0.75f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(86, R.drawable.ic_collage_layout_7_1, shapes, true, layouts)

        // 87: four cells over three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 0.5f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.5f, 0.0f, 0.75f, 0.5f))
        shapes.add(cell(4, 0.75f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 0.3333f, 1.0f))
        shapes.add(cell(6, 0.3333f, 0.5f, 0.6667f, 1.0f))
        shapes.add(cell(7, 0.6667f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(87, R.drawable.ic_collage_layout_7_2, shapes, true, layouts)

        // 88: a column of three beside a column of four.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(3, 0.0f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(4, 0.5f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(5, 0.5f, 0.25f, 1.0f, 0.5f))
        shapes.add(cell(6, 0.5f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(7, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(88, R.drawable.ic_collage_layout_7_3, shapes, true, layouts)

        // 89: three rows of two, three and two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(3, 0.0f, 0.3333f, 0.3333f, 0.6667f))
        shapes.add(cell(4, 0.3333f, 0.3333f, 0.6667f, 0.6667f))
        shapes.add(cell(5, 0.6667f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(6, 0.0f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(7, 0.5f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(89, R.drawable.ic_collage_layout_7_4, shapes, true, layouts)

        // 90: three rows of three, one and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.3333f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.3333f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(4, 0.0f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(5, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(6, 0.3333f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(7, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(90, R.drawable.ic_collage_layout_7_2, shapes, true, layouts)

        // 91: a tall left half beside a grid of two columns and three rows.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 1.0f))
        shapes.add(cell(2, 0.5f, 0.0f, 0.75f, 0.3333f))
        shapes.add(cell(3, 0.75f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(4, 0.5f, 0.3333f, 0.75f, 0.6667f))
        shapes.add(cell(5, 0.75f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(6, 0.5f, 0.6667f, 0.75f, 1.0f))
        shapes.add(cell(7, 0.75f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(91, R.drawable.ic_collage_layout_7_6, shapes, true, layouts)

        // 92: a wide top half over two rows of three.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(2, 0.0f, 0.5f, 0.3333f, 0.75f))
        shapes.add(cell(3, 0.3333f, 0.5f, 0.6667f, 0.75f))
        shapes.add(cell(4, 0.6667f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(5, 0.0f, 0.75f, 0.3333f, 1.0f))
        shapes.add(cell(6, 0.3333f, 0.75f, 0.6667f, 1.0f))
        shapes.add(cell(7, 0.6667f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(92, R.drawable.ic_collage_layout_7_7, shapes, true, layouts)

        // 93: a two by two grid over three cells.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(3, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(4, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(5, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(6, 0.3333f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(7, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(93, R.drawable.ic_collage_layout_7_8, shapes, true, layouts)

        // 94: three cells at the top, a big centre between two side cells, one wide cell at the bottom.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.25f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.25f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(4, 0.0f, 0.25f, 0.25f, 0.75f))
        shapes.add(cell(5, 0.25f, 0.25f, 0.75f, 0.75f))
        shapes.add(cell(6, 0.75f, 0.25f, 1.0f, 0.75f))
        shapes.add(cell(7, 0.0f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(94, R.drawable.ic_collage_layout_7_9, shapes, true, layouts)

        // 95: a column of four beside a column of three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.25f))
        shapes.add(cell(2, 0.0f, 0.25f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.0f, 0.5f, 0.5f, 0.75f))
        shapes.add(cell(4, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(5, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(6, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(7, 0.5f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(95, R.drawable.ic_collage_layout_7_10, shapes, true, layouts)

        // 96: three rows of two, two and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(3, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(4, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(5, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(6, 0.3333f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(7, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(96, R.drawable.ic_collage_layout_7_11, shapes, true, layouts)
    }
}
