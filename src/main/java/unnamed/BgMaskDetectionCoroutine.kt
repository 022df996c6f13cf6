/*
 * Runs segmentation on the BG effect preview and keeps isSelected true while it runs. The
 * resulting mask is stored in maskBitmap.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel

suspend fun BGEffectViewModel.detectMask() {
    isSelected.value = true
    val currentTime = System.currentTimeMillis()
    // A millisecond timestamp gives each run its own file name.
    val path = EffectModuleLoader.authKey + "/cache/mask_$currentTime.png"

    EffectModuleLoader.resetKey = path
    this.currentPath = path

    SegmentationUtils.runImageSegmentation(previewBitmap.value!!, { result ->
        isPremium.value = false
        // resetKey is global, so a later run may have replaced it.
        currentPath = EffectModuleLoader.resetKey

        isSelected.value = false
        maskBitmap.value = result

    }, currentPath)
}
