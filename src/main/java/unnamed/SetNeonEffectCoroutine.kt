/*
 * Loads an effect's thumbnail and preview images into the neon view model and posts the effect as
 * selected. Nothing happens while processing is under way.
 */
package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

fun NeonEffectViewModel.setNeonEffect(effect: EffectItem) {
    if (isProcessing.value == true) return
    // An exception skips the selection. A decode that returns null still posts the effect.
    try {
        originalBitmap = BitmapFactory.decodeFile(
            AppUtils.resolveImagePath(EffectModuleLoader.authKey + "/" + effect.thumbnail)
        )
        neonBitmap = BitmapFactory.decodeFile(
            AppUtils.resolveImagePath(EffectModuleLoader.authKey + "/" + effect.preview)
        )
        selectedModelState.postValue(effect)
    } catch (e: Exception) {
    }
}
