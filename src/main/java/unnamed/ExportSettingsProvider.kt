package unnamed

import android.graphics.Bitmap
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

/**
 * The work of the cutout screen's save (run on IO): saves the cut-out person mask and composes the
 * result (background, stickers, front layer) with saveCutoutImage.
 */
class ExportSettingsProvider(
    private val maskBitmap: Bitmap?,
    private val viewModel: CutoutViewModel,
    private val cutoutProcessor: CutoutProcessing?,
    private val backBitmap: Bitmap?,
    private val frontBitmap: Bitmap?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        saveCutoutImage(maskBitmap, viewModel, cutoutProcessor!!, backBitmap, frontBitmap)
}
