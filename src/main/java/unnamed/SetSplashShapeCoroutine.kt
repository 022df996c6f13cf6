/*
 * Decodes a splash shape's inner and outer images from the app's assets, posts them as one pair to
 * the view model and then stores both asset paths there.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

/** Coroutine body for setSplashShape. */
class SetSplashShapeCoroutine(val context: Context?, val splashData: SplashShapeModel, val splashViewModel: ShapeEffectViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val innerPath = splashData.shapeInnerPath
        var innerBitmap: Bitmap? = null
        var outerBitmap: Bitmap? = null
        // A null context or path leaves that bitmap null instead of failing.
        if (context != null && innerPath != null) {
            val assetManager: AssetManager = context.getAssets()
            // An open or decode failure is swallowed and leaves that bitmap null; use closes the
            // stream either way.
            try {
                val stream: InputStream = assetManager.open(innerPath)
                innerBitmap = stream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
            }
        }
        val outerPath = splashData.shapeOuterPath
        if (context != null && outerPath != null) {
            val assetManager: AssetManager = context.getAssets()
            try {
                val stream: InputStream = assetManager.open(outerPath)
                outerBitmap = stream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
            }
        }
        // Posted even when both bitmaps are null, so observers always receive a pair.
        splashViewModel.bitmapPair.postValue(Pair(innerBitmap, outerBitmap))

        // Stores the raw asset paths, not the decoded bitmaps.
        splashViewModel.colorPair = Pair2(splashData.shapeInnerPath, splashData.shapeOuterPath)
    }
}
