package unnamed

import android.content.Context
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

/**
 * Reuses the cached original bitmap when it can be used. Otherwise it runs detectMask through
 * launchIoThenMain with an empty completion.
 */
fun checkAndDetectMask(viewModel: NeonEffectViewModel, context: Context) {
    val cachedBitmap = BitmapCache.getBitmap(BitmapCache.stagePrefix + "_ORIGINAL")

    // A recycled bitmap cannot be drawn, so it counts as a cache miss.
    if (cachedBitmap != null && !cachedBitmap.isRecycled) {
        viewModel.isReady.postValue(false)
        viewModel.currentFilter = EffectFilter.DEFAULT
        viewModel.isTransforming.postValue(false)
        viewModel.croppedBitmap.postValue(cachedBitmap)
    } else {

        viewModel.isReady.postValue(false)
        launchIoThenMain(viewModel, { viewModel.detectMask() }, {})
    }
}
