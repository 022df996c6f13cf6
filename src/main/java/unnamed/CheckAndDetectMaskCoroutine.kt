package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ShapeEffectViewModel.checkAndDetectMask(context: Context) {
    val cached = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")
    // A recycled cached bitmap cannot be drawn, so it is treated as missing.
    if (cached == null || cached.isRecycled) {
        isReady.value = false
        viewModelScope.launch {
            detectMask()
        }
    } else {
        isReady.value = false
        isApplied.value = false
        maskBitmap.value = cached
    }
}

/**
 * Finds the person in the preview bitmap; isReady is true while the detection runs. The mask is
 * saved under a new timestamped name in the cache and published as maskBitmap.
 */
private fun ShapeEffectViewModel.detectMask() {
    isReady.value = true
    val path = "${EffectModuleLoader.authKey}/cache/mask_${System.currentTimeMillis()}.png"
    EffectModuleLoader.resetKey = path
    SegmentationUtils.runImageSegmentation(
        previewBitmap.value!!,
        {
            isReady.value = false
            maskBitmap.value = it
        },
        path
    )
}
