package unnamed

import android.graphics.Bitmap

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

suspend fun saveCutoutImage(
    maskBitmap: Bitmap?,
    viewModel: CutoutViewModel,
    cutoutProcessor: CutoutProcessor,
    fullBitmap: Bitmap?,
    image: Bitmap?,
): Any? {
    return kotlin.run {
        // A null or recycled mask skips saving, and the current result is returned unchanged.
        if (maskBitmap != null && !maskBitmap.isRecycled) {
            // Saves a mutable ARGB_8888 copy of the mask as PNG to cachePath.
            // That is the person sticker's file, which applyCutout reads: written here and now.
            BitmapSaver2.saveBitmap(
                maskBitmap.copy(Bitmap.Config.ARGB_8888, true),
                viewModel.cachePath,
                Bitmap.CompressFormat.PNG,
                true,
                isAsync = false
            )

            val base = viewModel.resultState.value
            cutoutProcessor.applyCutout(base, fullBitmap, image)
        } else {
            viewModel.resultState.value
        }
    }
}
