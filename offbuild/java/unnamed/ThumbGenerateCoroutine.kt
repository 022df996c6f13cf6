/*
 * Shrinks thumbSource to fit a 220 by 220 box, then walks models in order. For each model it
 * passes the model's filter, the thumbnail, its thumbnailLocal and one shared GPUImage to
 * BitmapSaver.processAndSave, and reports progress through update. index counts only reported
 * models. Cancellation is rethrown; any other failure ends the call during scaling, or skips just
 * that model.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt

suspend fun generateFilterCache(
    thumbSource: Bitmap,
    context: Context,
    models: ArrayList<FilterRecyclerModel>,
    stopFlag: StopFlag,
    update: TriFunction<Int, FilterRecyclerModel, Boolean, Unit>
) {
    val thumbBitmap = try {
        val sourceWidth = thumbSource.width.toFloat()
        val sourceHeight = thumbSource.height.toFloat()
        val thumbWidth = 220f
        val thumbHeight = 220f
        // Fits the width first and falls back to the height if the result is too tall. 1000x500
        // gives a ratio of 0.22 and a 220x110 thumbnail; 500x1000 would come out 440 tall, so the
        // ratio becomes 0.22 and the thumbnail 110x220.
        var ratio = thumbWidth / sourceWidth
        val tempThumbHeight = sourceHeight * ratio
        if (tempThumbHeight > thumbHeight) {
            ratio = thumbHeight / sourceHeight
        }
        Bitmap.createScaledBitmap(
            thumbSource,
            (sourceWidth * ratio).roundToInt(),
            (sourceHeight * ratio).roundToInt(),
            true
        )
    } catch (e: Exception) {
        return
    }
    var index = 0
    val mGPUImage = GPUImage(context)
    models.forEach { model ->
        val thumbUri = model.thumbnailLocal
        if (thumbUri == null) {
            update(index++, model, false)
        } else try {
            // Once stopFlag is set, short-circuiting skips processAndSave but the model is still
            // reported. A false result from processAndSave reports nothing and leaves index
            // unchanged.
            if (stopFlag.stopped ||
                BitmapSaver.processAndSave(context, model.filter, thumbBitmap, thumbUri, mGPUImage)
            ) {
                try {
                    // Only reports with index 0 to 9 wait 100 ms first.
                    if (index < 10) delay(100)
                    update(index++, model, false)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return@forEach
        }
    }
}
