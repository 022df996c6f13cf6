package unnamed

import android.graphics.Bitmap
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

class DoubleExposureBitmapCallback(val viewModel: DoubleExposureViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A non-Bitmap argument throws ClassCastException.
        val bitmap = result as Bitmap
        // Set at once (this runs on the main thread): the isBusy observer reads it right after.
        viewModel.resultBitmap.setValue(bitmap)
        viewModel.isBusy.setValue(true)
    }

}
