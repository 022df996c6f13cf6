package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

/**
 * The double exposure save, run by ioThenMain: blends the chosen image (the file at sourceName) onto
 * the photo (sourceBitmap) with the blending set on screen, the same step the editor records for
 * this screen (FileBitmapTransform).
 */
class SaveBlendTask(
    private val viewModel: DoubleExposureViewModel,
    private val context: Context,
    private val configuration: ImageBlendingConfiguration
) : suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? {
        // The caller launches this only when sourceBitmap holds the photo.
        return FileBitmapTransform(viewModel.sourceName!!, configuration)
            .process(context, viewModel.sourceBitmap.value)
    }
}
