package unnamed

import android.graphics.Bitmap
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

class DoubleExposureBitmapCallback(val viewModel: DoubleExposureViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-Bitmap argument throws ClassCastException.
        val bitmap = p1 as Bitmap
        // postValue may be called off the main thread; the bitmap arrives later.
        viewModel.resultBitmap.postValue(bitmap)
        viewModel.isBusy.setValue(true)
    }

}
