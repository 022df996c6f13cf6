/*
 * On cancellation of segmentation, recycles the input bitmap and stops the analyzer, so the bitmap
 * must not be used afterward.
 */
package unnamed

import android.graphics.Bitmap
import com.huawei.hmf.tasks.OnCanceledListener
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer

class SegmentationCancelListener(
    private val bitmap: Bitmap,
    private val analyzer: MLImageSegmentationAnalyzer
) : OnCanceledListener {


    override fun onCanceled() {
        bitmap.recycle()
        analyzer.stop()
    }
}
