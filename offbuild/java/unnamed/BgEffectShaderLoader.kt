/*
 * Loads a tiled background texture for a BgEffectView. The asset is decoded into the shared
 * ResourceHolder cache only when the cache is empty or recycled, then set on the view and wrapped
 * in a BitmapShader that repeats on both axes of the view's paint.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Shader
import com.draranor.feature_effect.presentation.views.bg.BgEffectView

class BgEffectShaderLoader(
    private val bgView: BgEffectView,
    private val appContext: Context
) {
    public fun invokeSuspend(): Unit {
        val cache = ResourceHolder.cachedBitmap
        // A recycled bitmap counts as missing and is decoded again.
        if (cache == null || cache.isRecycled) {
            ResourceHolder.cachedBitmap = try {
                appContext.assets.open("inner.png").use { stream ->
                    BitmapFactory.decodeStream(stream)
                }
            } catch (e: Exception) {
                null
            }
        }
        bgView.bgBitmap = ResourceHolder.cachedBitmap!!

        bgView.bgPaint!!.shader = BitmapShader(
            bgView.bgBitmap!!,
            Shader.TileMode.REPEAT,
            Shader.TileMode.REPEAT
        )
    }
}
