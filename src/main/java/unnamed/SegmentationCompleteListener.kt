/*
 * Handles a finished HMS image segmentation. On success with a foreground bitmap, it passes the
 * bitmap to the callback and saves a copy as PNG at filePath.
 */
package unnamed

import android.graphics.Bitmap
import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer

class SegmentationCompleteListener(
    private val callback: (Bitmap) -> Unit,
    private val filePath: String,
    private val sourceBitmap: Bitmap,
    private val analyzer: MLImageSegmentationAnalyzer,
) : OnCompleteListener<MLImageSegmentation> {

    override fun onComplete(task: Task<MLImageSegmentation>?) {
        if (task != null && task.isSuccessful) {
            task.result?.foreground?.let { foreground ->
                callback(foreground)
                // The mutable ARGB_8888 copy is what gets saved, so the bitmap handed to the
                // callback is not the one written.
                val STRIPPED = foreground.copy(Bitmap.Config.ARGB_8888, true)
                BitmapSaver2.saveBitmap(STRIPPED, filePath, Bitmap.CompressFormat.PNG, true)
            }
        }
        // This runs whatever the outcome, so the source bitmap is recycled and the analyzer
        // stopped even on failure.
        sourceBitmap.recycle()
        analyzer.stop()
    }
}
