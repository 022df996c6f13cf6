/*
 * Receives a processed bitmap and shows it through displayBitmap. It then posts false to
 * showBlendOptions and true to isApplyEnabled.
 */
package unnamed

import android.graphics.Bitmap

class ProcessedBitmapHandler(
    private val viewModel: EffectsViewModel2
) : (Any?) -> Any? {


    override fun invoke(bitmap: Any?): Any? {
        bitmap as Bitmap?
        viewModel.displayBitmap.setValue(bitmap)
        viewModel.showBlendOptions.postValue(false)
        viewModel.isApplyEnabled.postValue(true)
        return Unit
    }
}
