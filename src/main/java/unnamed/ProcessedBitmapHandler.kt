package unnamed

import android.graphics.Bitmap

class ProcessedBitmapHandler(
    private val viewModel: EffectsViewModel2
) : (Any?) -> Any? {


    override fun invoke(p1: Any?): Any? {
        p1 as Bitmap?
        var it = p1
        // A null bitmap is passed on unchanged. The two flags are updated either way.
        viewModel.displayBitmap.setValue(it)
        viewModel.showBlendOptions.postValue(false)
        viewModel.isApplyEnabled.postValue(true)
        return Unit
    }
}
