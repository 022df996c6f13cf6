package unnamed

import android.graphics.Bitmap
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

class DoubleExposureBitmapCallback(val viewModel: DoubleExposureViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-Bitmap argument throws ClassCastException.
        val bitmap = p1 as Bitmap
        // Set at once (this runs on the main thread): the isBusy observer reads it right after.
        viewModel.resultBitmap.setValue(bitmap)
        viewModel.isBusy.setValue(true)
    }

}
