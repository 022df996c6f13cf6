/*
 * Segments the drip preview into a file named by the current millisecond time. isBusy stays true
 * until the mask reaches maskBitmap.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.detectMask() {
    isBusy.value = true
    val path = EffectModuleLoader.authKey + "/cache/mask_${System.currentTimeMillis()}.png"
    EffectModuleLoader.resetKey = path
    currentPath = path
    SegmentationUtils.runImageSegmentation(previewBitmap.value!!, { result ->
        isBusy.value = false
        maskBitmap.value = result
    }, currentPath)
}
