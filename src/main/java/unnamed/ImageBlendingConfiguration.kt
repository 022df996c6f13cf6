/*
 * Bundles three matrices, a paint, an optional bitmap and a height and width into one value with
 * data-class equality.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint

data class ImageBlendingConfiguration(
    val imgMatrix: Matrix,
    val effectMatrix: Matrix,
    val paint: Paint,
    val drawMatrix: Matrix,
    val drawBit: Bitmap?,
    val downScaleHeight: Int,
    val downScaledWidth: Int
)
