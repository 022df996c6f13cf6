package unnamed

import android.graphics.Bitmap

data class GradientModel(
    val id: Int,
    val colors: List<Int>,
    @JvmField
    val newColors: IntArray? = null,
    val positions: List<Float>,
    var isActive: Boolean = false,
    var thumbnail: Bitmap? = null,
    @JvmField
    val degree: Int = 1,
):BaseRemoteModel(){

    /**
     * Computed once at construction. They are not constructor properties, so equals and hashCode
     * ignore them.
     */
    @JvmField
    val colorsArray: IntArray = colors.toIntArray()
    @JvmField
    val positionsArray: FloatArray = positions.toFloatArray()


    /**
     * A gradient given by its colours and their stops only, as the text screen's presets are.
     */
    constructor(id: Int, colors: List<Int>, positions: List<Float>) : this(id, colors, null, positions)
}
