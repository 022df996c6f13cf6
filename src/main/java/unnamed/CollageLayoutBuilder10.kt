package unnamed

import android.content.Context
import android.graphics.PointF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * The collage layouts for ten photos (templates 125 to 132, in the order of their icons in
 * CollageLayoutsInit), as rectangular cells. setSize must be called before buildLayouts, because every
 * point is scaled by width and height when it is built.
 */
class CollageLayoutBuilder10(config: Context) {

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

        // 125: two rows of five.
        shapes.add(cell(1, 0.0f, 0.0f, 0.2f, 0.5f))
        shapes.add(cell(2, 0.2f, 0.0f, 0.4f, 0.5f))
        shapes.add(cell(3, 0.4f, 0.0f, 0.6f, 0.5f))
        shapes.add(cell(4, 0.6f, 0.0f, 0.8f, 0.5f))
        shapes.add(cell(5, 0.8f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(6, 0.0f, 0.5f, 0.2f, 1.0f))
        shapes.add(cell(7, 0.2f, 0.5f, 0.4f, 1.0f))
        shapes.add(cell(8, 0.4f, 0.5f, 0.6f, 1.0f))
        shapes.add(cell(9, 0.6f, 0.5f, 0.8f, 1.0f))
        shapes.add(cell(10, 0.8f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(125, R.drawable.ic_collage_layout_10_1, shapes, true, layouts)

        // 126: five rows of two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.2f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.2f))
        shapes.add(cell(3, 0.0f, 0.2f, 0.5f, 0.4f))
        shapes.add(cell(4, 0.5f, 0.2f, 1.0f, 0.4f))
        shapes.add(cell(5, 0.0f, 0.4f, 0.5f, 0.6f))
        shapes.add(cell(6, 0.5f, 0.4f, 1.0f, 0.6f))
        shapes.add(cell(7, 0.0f, 0.6f, 0.5f, 0.8f))
        shapes.add(cell(8, 0.5f, 0.6f, 1.0f, 0.8f))
        shapes.add(cell(9, 0.0f, 0.8f, 0.5f, 1.0f))
        shapes.add(cell(10, 0.5f, 0.8f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(126, R.drawable.ic_collage_layout_10_2, shapes, true, layouts)

        // 127: three rows of three, four and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.3333f))
        shapes.add(cell(2, 0.3333f, 0.0f, 0.6667f, 0.3333f))
        shapes.add(cell(3, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(4, 0.0f, 0.3333f, 0.25f, 0.6667f))
        shapes.add(cell(5, 0.25f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(6, 0.5f, 0.3333f, 0.75f, 0.6667f))
        shapes.add(cell(7, 0.75f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(8, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(9, 0.3333f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(10, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(127, R.drawable.ic_collage_layout_10_3, shapes, true, layouts)

        // 128: four rows of two, three, three and two.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 0.25f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(3, 0.0f, 0.25f, 0.3333f, 0.5f))
        shapes.add(cell(4, 0.3333f, 0.25f, 0.6667f, 0.5f))
        shapes.add(cell(5, 0.6667f, 0.25f, 1.0f, 0.5f))
        shapes.add(cell(6, 0.0f, 0.5f, 0.3333f, 0.75f))
        shapes.add(cell(7, 0.3333f, 0.5f, 0.6667f, 0.75f))
        shapes.add(cell(8, 0.6667f, 0.5f, 1.0f, 0.75f))
        shapes.add(cell(9, 0.0f, 0.75f, 0.5f, 1.0f))
        shapes.add(cell(10, 0.5f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(128, R.drawable.ic_collage_layout_10_4, shapes, true, layouts)

        // 129: three columns of three, four and three.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 0.3333f))
        shapes.add(cell(2, 0.0f, 0.3333f, 0.3333f, 0.6667f))
        shapes.add(cell(3, 0.0f, 0.6667f, 0.3333f, 1.0f))
        shapes.add(cell(4, 0.3333f, 0.0f, 0.6667f, 0.25f))
        shapes.add(cell(5, 0.3333f, 0.25f, 0.6667f, 0.5f))
        shapes.add(cell(6, 0.3333f, 0.5f, 0.6667f, 0.75f))
        shapes.add(cell(7, 0.3333f, 0.75f, 0.6667f, 1.0f))
        shapes.add(cell(8, 0.6667f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(9, 0.6667f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(10, 0.6667f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(129, R.drawable.ic_collage_layout_10_5, shapes, true, layouts)

        // 130: a wide top cell over three rows of three.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.4f))
        shapes.add(cell(2, 0.0f, 0.4f, 0.3333f, 0.6f))
        shapes.add(cell(3, 0.3333f, 0.4f, 0.6667f, 0.6f))
        shapes.add(cell(4, 0.6667f, 0.4f, 1.0f, 0.6f))
        shapes.add(cell(5, 0.0f, 0.6f, 0.3333f, 0.8f))
        shapes.add(cell(6, 0.3333f, 0.6f, 0.6667f, 0.8f))
        shapes.add(cell(7, 0.6667f, 0.6f, 1.0f, 0.8f))
        shapes.add(cell(8, 0.0f, 0.8f, 0.3333f, 1.0f))
        shapes.add(cell(9, 0.3333f, 0.8f, 0.6667f, 1.0f))
        shapes.add(cell(10, 0.6667f, 0.8f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(130, R.drawable.ic_collage_layout_10_6, shapes, true, layouts)

        // 131: a tall left half beside a three by three grid.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 1.0f))
        shapes.add(cell(2, 0.5f, 0.0f, 0.6667f, 0.3333f))
        shapes.add(cell(3, 0.6667f, 0.0f, 0.8333f, 0.3333f))
        shapes.add(cell(4, 0.8333f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(5, 0.5f, 0.3333f, 0.6667f, 0.6667f))
        shapes.add(cell(6, 0.6667f, 0.3333f, 0.8333f, 0.6667f))
        shapes.add(cell(7, 0.8333f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(8, 0.5f, 0.6667f, 0.6667f, 1.0f))
        shapes.add(cell(9, 0.6667f, 0.6667f, 0.8333f, 1.0f))
        shapes.add(cell(10, 0.8333f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(131, R.drawable.ic_collage_layout_10_7, shapes, true, layouts)

        // 132: four cells at the top, two in the middle, four at the bottom.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 0.3333f))
        shapes.add(cell(2, 0.25f, 0.0f, 0.5f, 0.3333f))
        shapes.add(cell(3, 0.5f, 0.0f, 0.75f, 0.3333f))
        shapes.add(cell(4, 0.75f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(5, 0.0f, 0.3333f, 0.5f, 0.6667f))
        shapes.add(cell(6, 0.5f, 0.3333f, 1.0f, 0.6667f))
        shapes.add(cell(7, 0.0f, 0.6667f, 0.25f, 1.0f))
        shapes.add(cell(8, 0.25f, 0.6667f, 0.5f, 1.0f))
        shapes.add(cell(9, 0.5f, 0.6667f, 0.75f, 1.0f))
        shapes.add(cell(10, 0.75f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(132, R.drawable.ic_collage_layout_10_8, shapes, true, layouts)
    }
}
