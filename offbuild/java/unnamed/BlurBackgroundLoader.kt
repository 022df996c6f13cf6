/*
 * Coroutine body that picks a source bitmap for a collage canvas item and blurs it through
 * BgBlurHelper.utils.applyBlur, passing the item's spacingV. When spacingH equals the number of
 * fragment images, it reads a cached canvas thumbnail from the app's files directory. Otherwise it
 * uses the fragment image at index spacingH.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.coroutines.Continuation
import java.io.File

class BlurBackgroundLoader(
    val fragment: PhotoCollageFragment,
    val canvasItem: SpacingDecoration,
    continuation: Continuation<BlurBackgroundLoader>?) : SuspendLambda(1, continuation as Continuation<Any?>?),
    Function1<Continuation<Any?>, Any?> {


    /**
     * Each call builds a fresh instance bound to the given continuation and runs its body at once,
     * so no state carries over between calls.
     */
    override fun invoke(continuation: Continuation<Any?>): Any? {
        return BlurBackgroundLoader(fragment, canvasItem, continuation).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(`$result`: Any?): Any? {
        var existingPath: Bitmap? = null
        val size = fragment.imageBitmaps.size
        val spacingH = canvasItem.spacingH
        val blurUtils = BgBlurHelper.utils
        // spacingH equal to the list size is one past the last index, e.g. 3 images and spacingH
        // 3, so this branch takes the cached thumbnail instead of indexing.
        if (size == spacingH) {


            fragment.context?.let {

                fragment.viewModel
                val file = File(it.filesDir,  "cache/BgThumbnails" )
                val path = File(file,  "canvasbg_canvas.JPEG" ).absolutePath
                if(PathUtils.exists(path)){
                    existingPath = BitmapFactory.decodeFile(path)
                }
            }
            // A null context or a missing thumbnail file leaves the bitmap null when it reaches
            // applyBlur.
            return blurUtils.applyBlur( canvasItem.spacingV, fragment.context, existingPath)
        }
        val bitmap = fragment.imageBitmaps.get(spacingH)
        return blurUtils.applyBlur( canvasItem.spacingV, fragment.context, bitmap)
    }
}
