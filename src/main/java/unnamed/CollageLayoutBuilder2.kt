package unnamed

import android.content.Context
import android.graphics.PointF
import com.welvaria.photoeditor.R
import java.util.ArrayList

/**
 * The collage layouts for two photos (templates 0 to 12, in the order of their icons in
 * CollageLayoutsInit), as rectangular cells. setSize must be called before buildLayouts, because every
 * point is scaled by width and height when it is built.
 */
class CollageLayoutBuilder2(config: Context) {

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

        // 0: two columns of equal width.
        shapes.add(cell(1, 0.0f, 0.0f, 0.5f, 1.0f))
        shapes.add(cell(2, 0.5f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(0, R.drawable.ic_collage_layout_2_1, shapes, true, layouts)

        // 1: two rows of equal height.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.5f))
        shapes.add(cell(2, 0.0f, 0.5f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(1, R.drawable.ic_collage_layout_2_2, shapes, true, layouts)

        // 2: a narrow left column (one third) and a wide right one.
        shapes.add(cell(1, 0.0f, 0.0f, 0.3333f, 1.0f))
        shapes.add(cell(2, 0.3333f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(2, R.drawable.ic_collage_layout_2_3, shapes, true, layouts)

        // 3: a wide left column and a narrow right one (one third).
        shapes.add(cell(1, 0.0f, 0.0f, 0.6667f, 1.0f))
        shapes.add(cell(2, 0.6667f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(3, R.drawable.ic_collage_layout_2_4, shapes, true, layouts)

        // 4: a low top row (one third) and a tall bottom one.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.3333f))
        shapes.add(cell(2, 0.0f, 0.3333f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(4, R.drawable.ic_collage_layout_2_5, shapes, true, layouts)

        // 5: a tall top row and a low bottom one (one third).
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.6667f))
        shapes.add(cell(2, 0.0f, 0.6667f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(5, R.drawable.ic_collage_layout_2_6, shapes, true, layouts)

        // 6: a quarter-width left column and the rest.
        shapes.add(cell(1, 0.0f, 0.0f, 0.25f, 1.0f))
        shapes.add(cell(2, 0.25f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(6, R.drawable.ic_collage_layout_2_7, shapes, true, layouts)

        // 7: the rest and a quarter-width right column.
        shapes.add(cell(1, 0.0f, 0.0f, 0.75f, 1.0f))
        shapes.add(cell(2, 0.75f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(7, R.drawable.ic_collage_layout_2_8, shapes, true, layouts)

        // 8: a quarter-height top row and the rest.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.25f))
        shapes.add(cell(2, 0.0f, 0.25f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(8, R.drawable.ic_collage_layout_2_9, shapes, true, layouts)

        // 9: the rest and a quarter-height bottom row.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.75f))
        shapes.add(cell(2, 0.0f, 0.75f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(9, R.drawable.ic_collage_layout_2_10, shapes, true, layouts)

        // 10: the first photo over the whole canvas with the second inset in its middle.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 1.0f))
        shapes.add(cell(2, 0.25f, 0.25f, 0.75f, 0.75f))
        shapes = TemplateFactory.createTemplate(10, R.drawable.ic_collage_layout_2_11, shapes, false, layouts)

        // 11: columns split at 0.4.
        shapes.add(cell(1, 0.0f, 0.0f, 0.4f, 1.0f))
        shapes.add(cell(2, 0.4f, 0.0f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(11, R.drawable.ic_collage_layout_2_12, shapes, true, layouts)

        // 12: rows split at 0.4.
        shapes.add(cell(1, 0.0f, 0.0f, 1.0f, 0.4f))
        shapes.add(cell(2, 0.0f, 0.4f, 1.0f, 1.0f))
        shapes = TemplateFactory.createTemplate(12, R.drawable.ic_collage_layout_2_13, shapes, true, layouts)
    }
}
