package unnamed

import android.graphics.drawable.Drawable

/**
 * The placeholder colours of the template thumbnails while they load (TemplateAdapter): twelve
 * colours, made into drawables once and reused by position.
 */
object ColorPalette {
    val colors = arrayOf(
        "#FFEF9A9A", "#FFF48FB1", "#FFCE93D8", "#FFB39DDB", "#FF9FA8DA", "#FF90CAF9",
        "#FF81D4FA", "#FF80DEEA", "#FF80CBC4", "#FFA5D6A7", "#FFC5E1A5", "#FFFFE082"
    )

    var drawables: ArrayList<Drawable> = ArrayList()
}
