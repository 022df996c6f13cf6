/*
 * Shows the cached original mask when one is usable, and otherwise starts automatic mask
 * detection.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel
import android.content.Context

fun DripEffectViewModel.checkIsDripMask(context: Context) {
    val model = this
    val maskBitmap = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")

    // A missing or recycled cached mask sends detection through executeSafely, whose error handler
    // ignores failures.
    if (maskBitmap == null || maskBitmap.isRecycled) {
        model.isLoading.value = false

        // Detect Mask automatically...
        val detectMask: suspend () -> Unit = {
            model.detectMask()
        }
        val onError: (Throwable) -> Unit = { }
        model.executeSafely(onError, detectMask)
        return
    } else {
        model.isLoading.value = false
        // The cached mask is marked as ORIGINAL and not refined.
        model.maskType = MaskType.ORIGINAL
        model.isRefined.value = false
        model.maskBitmap.value = maskBitmap
    }
}
