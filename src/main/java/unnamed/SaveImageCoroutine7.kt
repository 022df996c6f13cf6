package unnamed

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.PNG
import android.graphics.Bitmap.Config.ARGB_8888

suspend fun saveImage(viewModel: AddImageViewModel, flip: Bitmap?, path: String, manager: DoubleExposureProcessor): Any? {
    // Processing only happens when the source bitmap exists and has not been recycled.
    if (viewModel.sourceBitmap.value != null && !viewModel.sourceBitmap.value!!.isRecycled) {
        // Save a mutable copy of the second bitmap
        val mutableFlipBitmap = flip?.copy(ARGB_8888, true)
        BitmapSaver2.saveBitmap(mutableFlipBitmap, path, PNG, true)
        return manager.process(viewModel.sourceBitmap.value, flip, true)
    }
    // Otherwise returns the current source bitmap value unchanged, which may be null.
    return viewModel.sourceBitmap.value
}

/**
 * saveImage as a task for ioThenMain (the add-image save button passes it to launchIoThenMain).
 */
class SaveImageTask(
    private val viewModel: AddImageViewModel,
    private val flip: Bitmap?,
    private val path: String,
    private val manager: DoubleExposureProcessor
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = saveImage(viewModel, flip, path, manager)
}
