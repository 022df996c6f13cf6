/*
 * Provides two segmentation helpers. loadScaledMask scales a saved mask to the original's size and
 * fills its opaque area with the original's pixels, giving a cut-out. runImageSegmentation starts
 * asynchronous segmentation on a mutable copy. Completion and cancellation are handed to listener
 * objects that receive the copy and the analyzer.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

object SegmentationUtils {
    fun loadScaledMask(original: Bitmap, maskPath: String): Bitmap? {
        // Returns null when the file cannot be decoded.
        val loadedMask = BitmapFactory.decodeFile(maskPath) ?: return null

        // A mask that already matches the original size is returned as loaded
        if (loadedMask.height == original.height && loadedMask.width == original.width) {
            // A mask that already matches skips the pixel copy, so it keeps its own colors.
            return loadedMask
        }

        // ✅ Step 1: Resize mask to match original
        val resizedMask = Bitmap.createScaledBitmap(loadedMask, original.width, original.height, true)
            .also {
                // The earlier same-size return matters here, because createScaledBitmap can return
                // the source itself when no scaling is needed.
                loadedMask.recycle()
            }

        // ✅ Step 2: Keep only mask pixels
        val width = resizedMask.width
        val height = resizedMask.height
        // Each array holds one int per pixel, so a 1000 by 1000 image needs about 4 MB per array.
        val maskPixels = IntArray(width * height)
        val bgPixels = IntArray(width * height)

        resizedMask.getPixels(maskPixels, 0, width, 0, 0, width, height)
        original.getPixels(bgPixels, 0, width, 0, 0, width, height)

        for (i in maskPixels.indices) {
            // Only fully transparent pixels stay clear. Any other value, even a partly transparent
            // one, takes the original's pixel at full value.
            if (maskPixels[i] != Color.TRANSPARENT) {
                maskPixels[i] = bgPixels[i] // copy original bg pixel
            }
        }

        resizedMask.setPixels(maskPixels, 0, width, 0, 0, width, height)
        return resizedMask
    }

    fun runImageSegmentation(
        bitmap: Bitmap,
        onResult: (Bitmap) -> Unit,
        maskPath: String
    ) {
        val setting: MLImageSegmentationSetting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(0)
            .setExact(true)
            .create()
        // The copy goes to both listeners along with the analyzer.
        val inputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val analyzer: MLImageSegmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
        val mlFrame: MLFrame = MLFrame.Creator().setBitmap(inputBitmap).create()
        val task = analyzer.asyncAnalyseFrame(mlFrame)

        // This returns at once, and the result arrives through onResult.
        task.addOnCompleteListener(
            SegmentationCompleteListener(
                onResult,
                maskPath,
                inputBitmap,
                analyzer
            )
        ).addOnCanceledListener(
            SegmentationCancelListener(
                inputBitmap,
                analyzer
            )
        )
    }
}
