package unnamed

import android.content.Context
import android.graphics.Bitmap

import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel

suspend fun LightfxImageViewModel.saveImage(strength: Float, bitmap: Bitmap?, context: Context, listener: ImageBlendingConfiguration?): Any? {
    // Saving is disabled on entry and isn't re-enabled in this function.
    this.isSaveEnabled.postValue(false)

    val sourceBitmap = this.previewBitmap.value
    // Negative strength (no hue shift) renders the light fx as shown instead of the one passed.
    val targetBitmap = if (strength >= 0) bitmap else sourceBitmap
    val saver = OverlayRenderer2(targetBitmap)

    // Throws if there is no current bitmap.
    val outputBitmap = this.originalBitmap.value!!

    return saver.applyTo(context, outputBitmap, listener)
}
