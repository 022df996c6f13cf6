package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

/**
 * Reuses the cached original bitmap when it can be used. Otherwise it starts the mask detection
 * (DetectMaskCoroutine) in the view model's scope.
 */
fun checkAndDetectMask(viewModel: NeonEffectViewModel, context: Context) {
    val cachedBitmap = BitmapCache.getBitmap(BitmapCache.stagePrefix + "_ORIGINAL")

    // A recycled bitmap cannot be drawn, so it counts as a cache miss.
    if (cachedBitmap != null && !cachedBitmap.isRecycled) {
        viewModel.isReady.postValue(false)
        viewModel.currentFilter = MaskType.ORIGINAL
        viewModel.isTransforming.postValue(false)
        viewModel.previewBitmap.postValue(cachedBitmap)
    } else {

        viewModel.isReady.postValue(false)
        viewModel.viewModelScope.launch { DetectMaskCoroutine(viewModel)() }
    }
}
