/*
 * Holds a bitmap together with its current and saved matrices, its rectangle and two related
 * models, and gives the holder value equality over all six properties. equals and hashCode read
 * the same fields, so equal instances hash alike.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF

class ImageInfoModel(
    var bitmap: Bitmap?,
    var matrix: Matrix,
    val savedMatrix: Matrix,
    var imgRect: RectF,
    val manipulationInfo: ImageTransformModel,
    var rectInfoModel: RectInfoModel
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageInfoModel) return false

        // Bitmap does not override equals, so two holders match here only when they share the same
        // bitmap instance.
        if (bitmap != other.bitmap) return false
        if (matrix != other.matrix) return false
        if (savedMatrix != other.savedMatrix) return false
        if (imgRect != other.imgRect) return false
        if (manipulationInfo != other.manipulationInfo) return false
        if (rectInfoModel != other.rectInfoModel) return false

        return true
    }

    /**
     * The matrix and rectangle are mutable, so changing them alters this hash; keep instances out
     * of hash-based sets while mutating.
     */
    override fun hashCode(): Int {
        // Kotlin's hashCode on a null bitmap gives 0, so the result starts at 31 * 0 + matrix
        // hash.
        var result = bitmap.hashCode()
        result = 31 * result + matrix.hashCode()
        result = 31 * result + savedMatrix.hashCode()
        result = 31 * result + imgRect.hashCode()
        result = 31 * result + manipulationInfo.hashCode()
        result = 31 * result + rectInfoModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageInfoModel(imgBitmap=$bitmap, matrix=$matrix, savedMatrix=$savedMatrix, imgRect=$imgRect, manipulationInfo=$manipulationInfo, rectInfoModel=$rectInfoModel)"
    }
}
