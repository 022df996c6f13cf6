/*
 * Decodes the "inner.png" asset and installs it on the cutout view's background paint as a shader.
 * Any exception while opening or decoding the asset is ignored.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import com.draranor.feature_effect.presentation.views.cutout.CutoutView

class CutoutBgPaintJob(private val view: CutoutView) {
    operator fun invoke() {
        var drawable: Bitmap? = null
        try {
            drawable =
                view.context?.assets?.open("inner.png")?.use {
                    BitmapFactory.decodeStream(it)
                }
        } catch (e: Exception) {
        }
        // REPEAT on both axes tiles the image across the whole painted area.
        view.backgroundPaint.shader =
            BitmapShader(drawable!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
}
