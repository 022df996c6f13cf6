package unnamed

import android.graphics.Bitmap

interface ImageProcessingCallback {
    fun onReset()
    fun onBitmapReady(image: Bitmap, imageProcessor: ImageProcessor)
    /**
     * computedLayouts may hold null entries, so implementations must handle them.
     */
    fun onLayoutsComputed(
        freeTypeAspectRatioLayout: List<Set<Int>>,
        flatTypeAspectRatioLayout: List<Set<Int>>,
        computedLayouts: List<CollageSection?>
    )
}

/** The editor's name for the feature a history entry belongs to. */
typealias CollageSection = FeatureType
