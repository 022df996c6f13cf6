/*
 * Loads the asset inner.png and installs it on the view's emptyPaint as a BitmapShader repeated in
 * both directions.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import com.draranor.feature_effect.presentation.views.cutout.CutoutBgView

class CutoutBgShaderLoader(
        private val view: CutoutBgView
    ) {
        operator fun invoke() {
            val bitmap1: Bitmap? = view.run {
                context?.assets?.run {
                    try {
                        val inputStream = open("inner.png")
                        // use closes the stream even when decoding throws; any exception while
                        // opening or decoding makes the bitmap null.
                        inputStream.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            view.emptyPaint.run {
                // The asset must have loaded: if bitmap1 is null, because of no context or a
                // failed read, the !! throws here.
                shader = BitmapShader(bitmap1!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
        }
    }
