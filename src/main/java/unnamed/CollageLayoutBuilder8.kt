package unnamed

import android.content.Context
import android.graphics.PointF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * The collage layouts for eight photos (templates 115 to 124, in the order of their icons in
 * CollageLayoutsInit), as rectangular cells. setSize must be called before buildLayouts, because every
 * point is scaled by width and height when it is built.
 */
class CollageLayoutBuilder8(config: Context) {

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

        // 115: two rows of four.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 0.5f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.5f, 0.0f, 0.75f, 0.5f))
        shapes.add(cell(4, 0.75f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 0.25f, 1.0f))
        shapes.add(cell(6, 0.25f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(7, 0.5f, 0.5f, 0.75f, 1.0f))
        shapes.add(cell(8, 0.75f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(115, R.drawable.ic_collage_layout_8_1, shapes, true, layouts)

        // 116: four rows of two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.25f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(3, 0.0f, 0.25f, 0.5f, 0.5f))
        shapes.add(cell(4, 0.5f, 0.25f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 0.5f, 0.75f))
        shapes.add(cell(6, 0.5f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(7, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(8, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(116, R.drawable.ic_collage_layout_8_2, shapes, true, layouts)

        // 117: three rows of three, two and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.3333f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.3333f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(4, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(5, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(6, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(7, 0.3333f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(8, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(117, R.drawable.ic_collage_layout_8_3, shapes, true, layouts)

        // 118: three rows of two, four and two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(3, 0.0f, 0.3333f, 0.25f, 0.6667f))
        shapes.add(cell(4, 0.25f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(5, 0.5f, 0.3333f, 0.75f, 0.6667f))
        shapes.add(cell(6, 0.75f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(7, 0.0f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(8, 0.5f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(118, R.drawable.ic_collage_layout_8_4, shapes, true, layouts)

        // 119: three cells at the top, a big centre between two side cells, two at the bottom.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.25f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.25f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(4, 0.0f, 0.25f, 0.25f, 0.75f))
        shapes.add(cell(5, 0.25f, 0.25f, 0.75f, 0.75f))
        shapes.add(cell(6, 0.75f, 0.25f, 1.0f, 0.75f))
        shapes.add(cell(7, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(8, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(119, R.drawable.ic_collage_layout_8_5, shapes, true, layouts)

        // 120: a tall left half beside a column of four and a column of three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 1.0f))
        shapes.add(cell(2, 0.5f, 0.0f, 0.75f, 0.25f))
        shapes.add(cell(3, 0.5f, 0.25f, 0.75f, 0.5f))
        shapes.add(cell(4, 0.5f, 0.5f, 0.75f, 0.75f))
        shapes.add(cell(5, 0.5f, 0.75f, 0.75f, 1.0f))
        shapes.add(cell(6, 0.75f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(7, 0.75f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(8, 0.75f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(120, R.drawable.ic_collage_layout_8_6, shapes, true, layouts)

        // 121: a wide top half over a row of four and a row of three.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(2, 0.0f, 0.5f, 0.25f, 0.75f))
        shapes.add(cell(3, 0.25f, 0.5f, 0.5f, 0.75f))
        shapes.add(cell(4, 0.5f, 0.5f, 0.75f, 0.75f))
        shapes.add(cell(5, 0.75f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(6, 0.0f, 0.75f, 0.3333f, 1.0f))
        shapes.add(cell(7, 0.3333f, 0.75f, 0.6667f, 1.0f))
        shapes.add(cell(8, 0.6667f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(121, R.drawable.ic_collage_layout_8_7, shapes, true, layouts)

        // 122: three columns of three, two and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.3333f))
        shapes.add(cell(2, 0.0f, 0.3333f, 0.3333f, 0.6667f))
        shapes.add(cell(3, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(4, 0.3333f, 0.0f, 0.6667f, 0.5f))
        shapes.add(cell(5, 0.3333f, 0.5f, 0.6667f, 1.0f))
        shapes.add(cell(6, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(7, 0.6667f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(8, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(122, R.drawable.ic_collage_layout_8_8, shapes, true, layouts)

        // 123: a two by two grid over four columns.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.25f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(3, 0.0f, 0.25f, 0.5f, 0.5f))
        shapes.add(cell(4, 0.5f, 0.25f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 0.25f, 1.0f))
        shapes.add(cell(6, 0.25f, 0.5f, 0.5f, 1.0f))
        shapes.add(cell(7, 0.5f, 0.5f, 0.75f, 1.0f))
        shapes.add(cell(8, 0.75f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(123, R.drawable.ic_collage_layout_8_9, shapes, true, layouts)

        // 124: four columns over a two by two grid.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 0.5f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.5f, 0.5f))
        shapes.add(cell(3, 0.5f, 0.0f, 0.75f, 0.5f))
        shapes.add(cell(4, 0.75f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(5, 0.0f, 0.5f, 0.5f, 0.75f))
        shapes.add(cell(6, 0.5f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(7, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(8, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(124, R.drawable.ic_collage_layout_8_10, shapes, true, layouts)
    }
}
