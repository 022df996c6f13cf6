/*
 * Builds an image path from EffectModuleLoader.authKey and the selected item's label, decodes that
 * file, stores the bitmap on the view model, then applies the selected item.
 */
package unnamed

import android.graphics.BitmapFactory
import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel

/**
 *  Decodes a bitmap from the selected item's path and applies it.
 */
internal class SetEffectFromPathJob(
    private val model: LightfxImageViewModel
) {
    fun run() {
        model.filePath = AppUtils.resolveImagePath(
            EffectModuleLoader.authKey + "/" + model.selectedItem?.label
        )
        // decodeFile returns null for a missing or unreadable file, and that null is passed on
        // unchanged.
        val bitmap = BitmapFactory.decodeFile(model.filePath)
        model.setBitmap(bitmap)
        model.applyItem(model.selectedItem!!, true, false)
    }
}
