package unnamed

import android.graphics.Bitmap

/**
 * One blur option. Intensity defaults to 1, and isSelected is the only field that can change in
 * place.
 */
data class BlurInfoModel(
    val idx: Int,
    val imgBitMap: Bitmap,
    val intensity: Float = 1f,
    var isSelected: Boolean = false
) {
    /** The blur source photo (the blur tools' item binder reads it so). */
    val bitmap: Bitmap get() = imgBitMap

    /** Whether this source is the chosen one (the blur tools' item binder reads it so). */
    val selected: Boolean get() = isSelected
}
